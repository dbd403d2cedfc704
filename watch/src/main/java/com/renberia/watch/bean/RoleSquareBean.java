/*
 * Groups a myRoles list and a systemRoles list of RolesBean. Each list is stored and returned as
 * given and may be null. Unlike the other beans, this class is not Serializable.
 */
package com.renberia.watch.bean;

import java.util.List;

public class RoleSquareBean
{
    private  List<RolesBean> myRoles;
    private  List<RolesBean> systemRoles;

    public List<RolesBean> getMyRoles()
    {
        return myRoles;
    }

    public void setMyRoles(List<RolesBean> myRoles)
    {
        this.myRoles = myRoles;
    }

    public List<RolesBean> getSystemRoles()
    {
        return systemRoles;
    }

    public void setSystemRoles(List<RolesBean> systemRoles)
    {
        this.systemRoles = systemRoles;
    }
}
