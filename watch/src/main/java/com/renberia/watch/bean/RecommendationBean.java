package com.renberia.watch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One recommended work; workType selects which WorkType constant applies, and workImg and workAttr
 * carry the nested details.
 */
public class RecommendationBean implements Serializable
{
    /**
     * 支持混合类型（多个），逗号分隔(取用workType字段)，1: 交互
     */
    private String types;

    /**
     * 获取 支持混合类型（多个），逗号分隔(取用workType字段)，1: 交互
     *
     * @return types 支持混合类型（多个），逗号分隔(取用workType字段)，1: 交互
     */
    public String getTypes()
    {
        return types;
    }

    /**
     * 设置 支持混合类型（多个），逗号分隔(取用workType字段)，1: 交互
     *
     * @param types 支持混合类型（多个），逗号分隔(取用workType字段)，1: 交互
     */
    public void setTypes(String types)
    {
        this.types = types;
    }


    /**
     * Each work type exists as a String constant and an int constant with the same digit, plus a
     * matching WorkTypeEnum entry. Adding a type means updating all three together.
     */
    public interface WorkType
    {
        public static final String MIXED="";
        public static final int MIXED_INT=0;


        /**
         * String forms fit comma-separated lists like the types field; INTERACTIVE_STORY + "," +
         * USER_STORY gives "1,2".
         */
        public static final String INTERACTIVE_STORY="1";
        /**
         * 交互故事剧本
         */
        public static final int INTERACTIVE_STORY_INT=1;
        /**
         * 用户创作
         */

        public static final String USER_STORY="2";

        public static final int USER_STORY_INT=2;
        /**
         *圈图故事
         */
        public static final String  CARD_STORY="3";
        public static final int  CARD_STORY_INT=3;
        /**
         * 精品广播,儿歌
         */
        public static final String  BROADCAST="4";

        public static final int  BROADCAST_INT=4;
        /**
         * 角色,我的角色
         */
        public static final String  CHARACTER="5";
        public static final int  CHARACTER_INT=5;
        /**
         * 角色故事
         */
        public static final String  CARD_ROLE_STORY="6";

        public static final int  CARD_ROLE_STORY_INT=6;


        /**
         * Nested in an interface, so it is implicitly public and static. Its constants share names
         * with the inherited fields: inside the enum a simple name such as MIXED means the enum
         * constant, and the String is reached as WorkType.MIXED.
         */
        enum WorkTypeEnum implements WorkType{
            /**
             * Each value equals the matching *_INT constant, e.g. BROADCAST(4) and BROADCAST_INT =
             * 4. Ordinals currently match too, but read getValue(), since reordering the entries
             * changes ordinal().
             */
            MIXED(0),
            INTERACTIVE_STORY(1),
            USER_STORY(2),
            CARD_STORY(3),
            BROADCAST(4),
            CHARACTER(5),
            CARD_ROLE_STORY(6),
            ;

            private  final int value;

            public int getValue() {
                return value;
            }

            /**
             * Enum constructors are implicitly private; values are fixed at the declarations
             * above.
             */
            WorkTypeEnum(int value){
                this.value=value;
            }
        }
    }

    /**
     * 工作名
     */
    private String workName;

    /**
     * 获取 工作名
     *
     * @return workName
     */
    public String getWorkName()
    {
        return workName;
    }

    /**
     * 设置 工作名
     *
     * @param workName 工作名
     */
    public void setWorkName(String workName)
    {
        this.workName = workName;
    }

    /**
     * 工作ID
     */
    private String workId;

    /**
     * 获取 工作ID
     *
     * @return workId
     */
    public String getWorkId()
    {
        return workId;
    }

    /**
     * 设置 工作ID
     *
     * @param workId 工作ID
     */
    public void setWorkId(String workId)
    {
        this.workId = workId;
    }

    /**
     * 工作图片
     */
    private WorkImgDTO workImg;

    /**
     * 获取 工作图片
     *
     * @return workImg
     */
    public WorkImgDTO getWorkImg()
    {
        return workImg;
    }

    /**
     * 设置 工作图片
     *
     * @param workImg 工作图片
     */
    public void setWorkImg(WorkImgDTO workImg)
    {
        this.workImg = workImg;
    }

    public static class WorkImgDTO implements Serializable
    {
        /**
         * 默认/满分头像
         */
        private String defaultImg;

        /**
         * 获取 默认/满分头像
         *
         * @return defaultImg
         */
        public String getDefaultImg()
        {
            return defaultImg;
        }

        /**
         * 设置 默认/满分头像
         *
         * @param defaultImg 默认/满分头像
         */
        public WorkImgDTO setDefaultImg(String defaultImg)
        {
            this.defaultImg = defaultImg;
            // Returns this so calls can be chained; unlike the other setters here it is not void.
            return this;
        }
    }

    /**
     * 工作类型，1：交互故事，2：用户创作，3：圈图故事，4：精品广播，5：角色
     */
    private int workType;

    /**
     * 获取 工作类型，1：交互故事，2：用户创作，3：圈图故事，4：精品广播，5：角色
     *
     * @return workType
     */
    public int getWorkType()
    {
        // An unset workType reads as 0, the same value as WorkType.MIXED_INT; other values follow
        // the WorkType *_INT constants.
        return workType;
    }

    /**
     * 设置 工作类型，1：交互故事，2：用户创作，3：圈图故事，4：精品广播，5：角色
     *
     * @param workType 工作类型，1：交互故事，2：用户创作，3：圈图故事，4：精品广播，5：角色
     */
    public void setWorkType(int workType)
    {
        this.workType = workType;
    }

    /**
     * 作品点赞数量
     */
    private int workLikeCount;

    /**
     * 获取 作品点赞数量
     *
     * @return workLikeCount
     */
    public int getWorkLikeCount()
    {
        // Defaults to 0 and is not tied to workUserLiked in this class.
        return workLikeCount;
    }

    /**
     * 设置 作品点赞数量
     *
     * @param workLikeCount 作品点赞数量
     */
    public void setWorkLikeCount(int workLikeCount)
    {
        this.workLikeCount = workLikeCount;
    }

    /**
     * 是否已经点赞:true:已点赞,false:未点赞
     */
    private boolean workUserLiked;

    /**
     * 获取 是否已经点赞:true:已点赞,false:未点赞
     *
     * @return workUserLiked
     */
    public boolean getWorkUserLiked()
    {
        // Primitive, so an absent value reads as false, the not-liked state.
        return workUserLiked;
    }

    /**
     * 设置 是否已经点赞:true:已点赞,false:未点赞
     *
     * @param workUserLiked 是否已经点赞:true:已点赞,false:未点赞
     */
    public void setWorkUserLiked(boolean workUserLiked)
    {
        this.workUserLiked = workUserLiked;
    }

    /**
     * 工作附加属性
     */
    private WorkAttrDTO workAttr;

    /**
     * 获取 工作附加属性
     *
     * @return workAttr
     */
    public WorkAttrDTO getWorkAttr()
    {
        return workAttr;
    }

    /**
     * 设置 工作附加属性
     *
     * @param workAttr 工作附加属性
     */
    public void setWorkAttr(WorkAttrDTO workAttr)
    {
        this.workAttr = workAttr;
    }


    /**
     * All fields are null or 0 until set; nothing here validates URLs or ids.
     */
    public static class WorkAttrDTO implements Serializable
    {
        private String recommendExtraUrl;

        public String getRecommendExtraUrl()
        {
            return recommendExtraUrl;
        }

        public void setRecommendExtraUrl(String recommendExtraUrl)
        {
            this.recommendExtraUrl = recommendExtraUrl;
        }

        private String seriesId;

        public String getSeriesId()
        {
            return seriesId;
        }

        public void setSeriesId(String seriesId)
        {
            this.seriesId = seriesId;
        }

        private String tipUrl;

        public String getTipUrl()
        {
            return tipUrl;
        }

        public void setTipUrl(String tipUrl)
        {
            this.tipUrl = tipUrl;
        }

        /**
         * 标签
         */
        private List<String> labels;

        /**
         * 获取 标签
         *
         * @return labels
         */
        public List<String> getLabels()
        {
            // Stored list returned as is; may be null.
            return labels;
        }

        /**
         * 设置 标签
         *
         * @param labels 标签
         */
        public void setLabels(List<String> labels)
        {
            this.labels = labels;
        }

        /**
         * 画像
         */
        private String profile;

        /**
         * 获取 画像
         *
         * @return profile
         */
        public String getProfile()
        {
            return profile;
        }

        /**
         * 设置 画像
         *
         * @param profile 画像
         */
        public void setProfile(String profile)
        {
            this.profile = profile;
        }

        /**
         * 更新的集数 工作模式为系列时使用 例如 ： 更新至  20 集  那么值为 20
         */
        private int updateEpisode;

        /**
         * 获取 更新的集数 工作模式为系列时使用 例如 ： 更新至  20 集  那么值为 20
         *
         * @return updateEpisode
         */
        public int getUpdateEpisode()
        {
            return updateEpisode;
        }

        /**
         * 设置 更新的集数 工作模式为系列时使用 例如 ： 更新至  20 集  那么值为 20
         *
         * @param updateEpisode 更新的集数 工作模式为系列时使用 例如 ： 更新至  20 集  那么值为 20
         */
        public void setUpdateEpisode(int updateEpisode)
        {
            this.updateEpisode = updateEpisode;
        }

        /**
         * 工作简介
         */
        private String intro;

        /**
         * 获取 工作简介
         *
         * @return intro
         */
        public String getIntro()
        {
            return intro;
        }

        /**
         * 设置 工作简介
         *
         * @param intro 工作简介
         */
        public void setIntro(String intro)
        {
            this.intro = intro;
        }

        /**
         * 工作模式
         */
        private int episode;

        /**
         * 获取 工作模式
         *
         * @return episode
         */
        public int getEpisode()
        {
            // Plain int mode value; no constants for it are defined in this file.
            return episode;
        }

        /**
         * 设置 工作模式
         *
         * @param episode 工作模式
         */
        public void setEpisode(int episode)
        {
            this.episode = episode;
        }

        /**
         * 创作工作成功开场白
         */
        private String welcome;

        /**
         * 获取 创作工作成功开场白
         *
         * @return welcome
         */
        public String getWelcome()
        {
            return welcome;
        }

        /**
         * 设置 创作工作成功开场白
         *
         * @param welcome 创作工作成功开场白
         */
        public void setWelcome(String welcome)
        {
            this.welcome = welcome;
        }
    }
}
