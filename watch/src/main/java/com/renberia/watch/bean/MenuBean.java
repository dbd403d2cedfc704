/*
 * BaseBean subclass whose setType returns this for chaining.
 */
package com.renberia.watch.bean;

public class MenuBean extends BaseBean
{
    public MenuBean()
    {

    }

    @Override
    public MenuBean setType(int type)
    {
        this.type = type;
        return this;
    }
}
