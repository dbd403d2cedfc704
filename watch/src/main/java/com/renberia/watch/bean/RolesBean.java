package com.renberia.watch.bean;

import java.io.Serializable;

/**
 * Role record shared by the role lists; String fields are null and numeric fields 0 until set.
 */
public class RolesBean implements Serializable
{
    /**
     * id
     */
    private String id;
    /**
     * 系统独一无二的角色id
     */
    private String roleNameId;

    /**
     * 系统角色id（角色图片id，且这个只有“我的角色” 这接口会有这个字段，其他接口没有, 用来传给模型）
     */
    private String roleId;

    /**
     * Null when unset; check before passing it on.
     */
    public String getRoleId()
    {
        return roleId;
    }

    public void setRoleId(String roleId)
    {
        this.roleId = roleId;
    }

    /**
     * 系统角色图
     */
    private String rolePic2;
    /**
     * 系统角色列表主语音开场白
     */
    private String openingLineAudio;

    /**
     * 角色圆形
     */
    private String rolePic;
    //经验值，角色星级
    private int starLevel;

    public String getRolePic2()
    {
        return rolePic2;
    }

    public void setRolePic2(String rolePic2)
    {
        this.rolePic2 = rolePic2;
    }

    /**
     * Primitive int, so an absent level reads as 0.
     */
    public int getStarLevel()
    {
        return starLevel;
    }

    public void setStarLevel(int starLevel)
    {
        this.starLevel = starLevel;
    }

    public String getOpeningLineAudio()
    {
        return openingLineAudio;
    }
    public void setOpeningLineAudio(String openingLineAudio)
    {
        this.openingLineAudio = openingLineAudio;
    }
    /**
     * id
     */
    public String getId()
    {
        return id;
    }
    /**
     * id
     */
    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * 系统独一无二的角色id
     */
    public String getRoleNameId()
    {
        return roleNameId;
    }


    /**
     * 角色圆形
     */
    public String getRolePic()
    {
        return rolePic;
    }
    /**
     * 角色圆形
     */
    public void setRolePic(String rolePic)
    {
        this.rolePic = rolePic;
    }

    /**
     * 系统独一无二的角色id
     */
    public void setRoleNameId(String roleNameId)
    {
        this.roleNameId = roleNameId;
    }

    /**
     * 角色名，例如黑猫警长、大灰狼、佩奇等；
     */
    private String roleName;

    /**
     * 获取 角色名，例如黑猫警长、大灰狼、佩奇等；
     *
     * @return roleName 角色名，例如黑猫警长、大灰狼、佩奇等；
     */
    public String getRoleName()
    {
        return roleName;
    }

    /**
     * 设置 角色名，例如黑猫警长、大灰狼、佩奇等；
     *
     * @param roleName 角色名，例如黑猫警长、大灰狼、佩奇等；
     */
    public void setRoleName(String roleName)
    {
        this.roleName = roleName;
    }

    /**
     * 男，女，动物，都可以（选可以则自己不能选）
     */
    private String gender;

    /**
     * 获取 男，女，动物，都可以（选可以则自己不能选）
     *
     * @return gender 男，女，动物，都可以（选可以则自己不能选）
     */
    public String getGender()
    {
        // Free-form String; nothing here restricts it to the listed values.
        return gender;
    }

    /**
     * 设置 男，女，动物，都可以（选可以则自己不能选）
     *
     * @param gender 男，女，动物，都可以（选可以则自己不能选）
     */
    public void setGender(String gender)
    {
        this.gender = gender;
    }

    /**
     * 角色外观描述
     */
    private String appearance;

    /**
     * 获取 角色外观描述
     *
     * @return appearance
     */
    public String getAppearance()
    {
        return appearance;
    }

    /**
     * 设置 角色外观描述
     *
     * @param appearance 角色外观描述
     */
    public void setAppearance(String appearance)
    {
        this.appearance = appearance;
    }

    /**
     * 昵称
     */
    private String nickname;

    /**
     * 获取 昵称
     *
     * @return nickname 昵称
     */
    public String getNickname()
    {
        return nickname;
    }

    /**
     * 设置 昵称
     *
     * @param nickname 昵称
     */
    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    /**
     * 角色开场白,对于系统角色，需要多个，使用|分割，系统随机选择其中一个使用
     */
    private String openingLine;

    /**
     * 获取 角色开场白,对于系统角色，需要多个，使用|分割，系统随机选择其中一个使用
     *
     * @return openingLine 角色开场白,对于系统角色，需要多个，使用|分割，系统随机选择其中一个使用
     */
    public String getOpeningLine()
    {
        // Stored raw and not split here. String.split takes a regex, so split on "\\|":
        // "a|b".split("\\|") gives [a, b], whereas split("|") breaks the text into single
        // characters.
        return openingLine;
    }

    /**
     * 设置 角色开场白,对于系统角色，需要多个，使用|分割，系统随机选择其中一个使用
     *
     * @param openingLine 角色开场白,对于系统角色，需要多个，使用|分割，系统随机选择其中一个使用
     */
    public void setOpeningLine(String openingLine)
    {
        this.openingLine = openingLine;
    }

    /**
     * 用户id
     */
    private String userId;

    /**
     * 获取 用户id
     *
     * @return userId 用户id
     */
    public String getUserId()
    {
        return userId;
    }

    /**
     * 设置 用户id
     *
     * @param userId 用户id
     */
    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    /**
     * 创建用户昵称
     */
    private String creatorNickname;

    /**
     * 获取 创建用户昵称
     *
     * @return creatorNickname 创建用户昵称
     */
    public String getCreatorNickname()
    {
        return creatorNickname;
    }

    /**
     * 设置 创建用户昵称
     *
     * @param creatorNickname 创建用户昵称
     */
    public void setCreatorNickname(String creatorNickname)
    {
        this.creatorNickname = creatorNickname;
    }

    /**
     * 创建时间, 时间戳
     */
    private long creationTime;

    /**
     * 获取 创建时间, 时间戳
     *
     * @return creationTime 创建时间, 时间戳
     */
    public long getCreationTime()
    {
        // Primitive long, 0 when unset; this class does not fix the units.
        return creationTime;
    }

    /**
     * 设置 创建时间, 时间戳
     *
     * @param creationTime 创建时间, 时间戳
     */
    public void setCreationTime(long creationTime)
    {
        this.creationTime = creationTime;
    }

    /**
     * 角色类型, 0:系统角色，1:用户角色,2:剧本角色
     */
    private int type;

    /**
     * 获取 角色类型, 0:系统角色，1:用户角色,2:剧本角色
     *
     * @return type 角色类型, 0:系统角色，1:用户角色,2:剧本角色
     */
    public int getType()
    {
        // An unset type reads as 0, which the mapping above treats as a system role.
        return type;
    }

    /**
     * 设置 角色类型, 0:系统角色，1:用户角色,2:剧本角色
     *
     * @param type 角色类型, 0:系统角色，1:用户角色,2:剧本角色
     */
    public void setType(int type)
    {
        this.type = type;
    }

    /**
     * 只用用户角色查询时才有这个字段，true:属于自己,false:不属于自己
     */
    private boolean userOwned;

    /**
     * 获取 只用用户角色查询时才有这个字段，true:属于自己,false:不属于自己
     *
     * @return userOwned 只用用户角色查询时才有这个字段，true:属于自己,false:不属于自己
     */
    public boolean getUserOwned()
    {
        // Primitive, so an absent value reads as false and cannot be told apart from not owned.
        return userOwned;
    }

    /**
     * 设置 只用用户角色查询时才有这个字段，true:属于自己,false:不属于自己
     *
     * @param userOwned 只用用户角色查询时才有这个字段，true:属于自己,false:不属于自己
     */
    public void setUserOwned(boolean userOwned)
    {
        this.userOwned = userOwned;
    }


}
