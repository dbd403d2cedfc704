package com.renberia.watch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Settings payload read as one tree; every nested DTO below also implements Serializable, so the
 * whole object can be serialized together. No serialVersionUID is declared, so Java derives one
 * from the class shape. Most changes to fields or methods then make earlier serialized copies fail
 * to load.
 */
public class GuideSettingBean implements Serializable
{
    /**
     * id
     */
    private Object id;
    /**
     * Kept as one raw String; nothing in this class splits or validates it.
     */
    private String storyLabels;

    /**
     * May be null when never set. The setter keeps the caller's list and the getter hands back
     * that same list, so a change made through either side shows up in this bean.
     */
    private List<Integer> enabledSteps;
    /**
     * 是否开启长按音量键功能。长按音量加键切换后面播放一个，长按音量减切换前面播放一个。默认false,开启改true
     */
    private boolean longPressModeSwitch;

    public String getStoryLabels() {
        return storyLabels;
    }

    public void setStoryLabels(String storyLabels) {
        this.storyLabels = storyLabels;
    }

    public List<Integer> getEnabledSteps() {
        return enabledSteps;
    }

    public void setEnabledSteps(List<Integer> enabledSteps) {
        this.enabledSteps = enabledSteps;
    }

    /**
     * Primitive, so an unset value reads as false, matching the stated default; absent and
     * explicitly false cannot be told apart here.
     */
    public boolean isLongPressModeSwitch() {
        return longPressModeSwitch;
    }

    public void setLongPressModeSwitch(boolean longPressModeSwitch) {
        this.longPressModeSwitch = longPressModeSwitch;
    }

    /**
     * Null until set; stored without any check, like the other URL fields.
     */
    private String guideWorkAudioUrl;

    public String getGuideWorkAudioUrl()
    {
        return guideWorkAudioUrl;
    }

    public void setGuideWorkAudioUrl(String guideWorkAudioUrl)
    {
        this.guideWorkAudioUrl = guideWorkAudioUrl;
    }

    /**
     * 获取 ID
     *
     * @return id
     */
    public Object getId()
    {
        // Typed as Object, so the runtime type is whatever was last set; callers need an
        // instanceof check before casting.
        return id;
    }

    /**
     * 设置 ID
     *
     * @param id ID
     */
    public void setId(Object id)
    {
        this.id = id;
    }


    /**
     * App渠道 (华为,vivo等，业务字段 appChannel)
     */
    private Object appChannel;

    /**
     * 获取 App渠道 (华为,vivo等，业务字段 appChannel)
     *
     * @return appChannel
     */
    public Object getAppChannel()
    {
        // Also Object; the same casting rule as getId applies.
        return appChannel;
    }

    /**
     * 设置 App渠道 (华为,vivo等，业务字段 appChannel)
     *
     * @param appChannel App渠道 (华为,vivo等，业务字段 appChannel)
     */
    public void setAppChannel(Object appChannel)
    {
        this.appChannel = appChannel;
    }


    /**
     * 性别项
     */
    private List<SexItemsDTO> sexItems;

    /**
     * 获取 性别项
     *
     * @return sexItems
     */
    public List<SexItemsDTO> getSexItems()
    {
        // Returns the stored list itself, not a copy; may be null.
        return sexItems;
    }

    /**
     * 设置 性别项
     *
     * @param sexItems 性别项
     */
    public void setSexItems(List<SexItemsDTO> sexItems)
    {
        this.sexItems = sexItems;
    }

    /**
     * 性别选择音频
     */
    private String sexChooseAudioUrl;

    /**
     * 获取 性别选择音频
     *
     * @return sexChooseAudioUrl
     */
    public String getSexChooseAudioUrl()
    {
        return sexChooseAudioUrl;
    }

    /**
     * 设置 性别选择音频
     *
     * @param sexChooseAudioUrl 性别选择音频
     */
    public void setSexChooseAudioUrl(String sexChooseAudioUrl)
    {
        this.sexChooseAudioUrl = sexChooseAudioUrl;
    }

    /**
     * 年龄项
     */
    private List<AgeItemsDTO> ageItems;

    /**
     * 获取 年龄项
     *
     * @return ageItems
     */
    public List<AgeItemsDTO> getAgeItems()
    {
        return ageItems;
    }

    /**
     * 设置 年龄项
     *
     * @param ageItems 年龄项
     */
    public void setAgeItems(List<AgeItemsDTO> ageItems)
    {
        this.ageItems = ageItems;
    }

    /**
     * 年龄选择音频
     */
    private String ageChooseAudioUrl;

    /**
     * 获取 年龄选择音频
     *
     * @return ageChooseAudioUrl
     */
    public String getAgeChooseAudioUrl()
    {
        return ageChooseAudioUrl;
    }

    /**
     * 设置 年龄选择音频
     *
     * @param ageChooseAudioUrl 年龄选择音频
     */
    public void setAgeChooseAudioUrl(String ageChooseAudioUrl)
    {
        this.ageChooseAudioUrl = ageChooseAudioUrl;
    }

    /**
     * 逛一逛设置
     */
    private ComicStripSettingDTO comicStripSetting;

    /**
     * 获取 逛一逛设置
     *
     * @return comicStripSetting
     */
    public ComicStripSettingDTO getComicStripSetting()
    {
        // Null when the setting is absent; check before reading comicStripSwitch or skipBtnShow.
        return comicStripSetting;
    }

    /**
     * 设置 逛一逛设置
     *
     * @param comicStripSetting 逛一逛设置
     */
    public void setComicStripSetting(ComicStripSettingDTO comicStripSetting)
    {
        this.comicStripSetting = comicStripSetting;
    }

    /**
     * 按钮挽留
     */
    private RetainSettingDTO retainSetting;

    /**
     * 获取 按钮挽留
     *
     * @return retainSetting
     */
    public RetainSettingDTO getRetainSetting()
    {
        return retainSetting;
    }

    /**
     * 设置 按钮挽留
     *
     * @param retainSetting 按钮挽留
     */
    public void setRetainSetting(RetainSettingDTO retainSetting)
    {
        this.retainSetting = retainSetting;
    }

    /**
     * 首次工作设置
     */
    private FirstWorkSettingDTO firstWorkSetting;

    /**
     * 获取 首次工作设置
     *
     * @return firstWorkSetting
     */
    public FirstWorkSettingDTO getFirstWorkSetting()
    {
        return firstWorkSetting;
    }

    /**
     * 设置 首次工作设置
     *
     * @param firstWorkSetting 首次工作设置
     */
    public void setFirstWorkSetting(FirstWorkSettingDTO firstWorkSetting)
    {
        this.firstWorkSetting = firstWorkSetting;
    }

    /**
     * 推荐工作项
     */
    private Object workItems;

    /**
     * 获取 推荐工作项
     *
     * @return workItems
     */
    public Object getWorkItems()
    {
        // Object like id and appChannel; inspect the runtime type before use.
        return workItems;
    }

    /**
     * 设置 推荐工作项
     *
     * @param workItems 推荐工作项
     */
    public void setWorkItems(Object workItems)
    {
        this.workItems = workItems;
    }

    /**
     * Static nested class, so instances can be created without an enclosing GuideSettingBean.
     */
    public static class SexItemsDTO implements Serializable
    {
        /**
         * 男孩，女孩
         */
        private String sexType;
        /**
         * 男孩 女孩
         */
        private String sexShowedName;
        /**
         * 图片
         */
        private String sexPicUrl;

        /**
         * 获取 男孩，女孩
         *
         * @return sexType
         */
        public String getSexType()
        {
            return sexType;
        }

        /**
         * 设置 男孩，女孩
         *
         * @param sexType 男孩，女孩
         */
        public void setSexType(String sexType)
        {
            this.sexType = sexType;
        }

        /**
         * 获取 男孩 女孩
         *
         * @return sexShowedName
         */
        public String getSexShowedName()
        {
            return sexShowedName;
        }

        /**
         * 设置 男孩 女孩
         *
         * @param sexShowedName 男孩 女孩
         */
        public void setSexShowedName(String sexShowedName)
        {
            this.sexShowedName = sexShowedName;
        }

        /**
         * 获取 图片
         *
         * @return sexPicUrl
         */
        public String getSexPicUrl()
        {
            return sexPicUrl;
        }

        /**
         * 设置 图片
         *
         * @param sexPicUrl 图片
         */
        public void setSexPicUrl(String sexPicUrl)
        {
            this.sexPicUrl = sexPicUrl;
        }
    }


    /**
     * ageType and ageShowedName are plain Strings. An open-ended band such as "6+" has no upper
     * bound, so these values do not parse as a numeric pair.
     */
    public static class AgeItemsDTO implements Serializable
    {
        /**
         * 0-3 3-6 6+
         */
        private String ageType;
        /**
         * 0-3 3-6 6+
         */
        private String ageShowedName;
        /**
         * 图片
         */
        private String agePicUrl;

        /**
         * 获取 0-3 3-6 6+
         *
         * @return ageType
         */
        public String getAgeType()
        {
            return ageType;
        }

        /**
         * 设置 0-3 3-6 6+
         *
         * @param ageType 0-3 3-6 6+
         */
        public void setAgeType(String ageType)
        {
            this.ageType = ageType;
        }

        /**
         * 获取 0-3 3-6 6+
         *
         * @return ageShowedName
         */
        public String getAgeShowedName()
        {
            return ageShowedName;
        }

        /**
         * 设置 0-3 3-6 6+
         *
         * @param ageShowedName 0-3 3-6 6+
         */
        public void setAgeShowedName(String ageShowedName)
        {
            this.ageShowedName = ageShowedName;
        }

        /**
         * 获取 图片
         *
         * @return agePicUrl
         */
        public String getAgePicUrl()
        {
            return agePicUrl;
        }

        /**
         * 设置 图片
         *
         * @param agePicUrl 图片
         */
        public void setAgePicUrl(String agePicUrl)
        {
            this.agePicUrl = agePicUrl;
        }
    }


    /**
     * Unlike the primitive flags elsewhere, both switches here are Boolean wrappers and can be
     * null.
     */
    public static class ComicStripSettingDTO implements Serializable
    {
        /**
         * 逛一逛开关  true:开启  false:不开启
         */
        private Boolean comicStripSwitch;
        /**
         * 3秒跳过按钮 true:展示 false:不展示
         */
        private Boolean skipBtnShow;
        /**
         * 背景音频
         */
        private String bgAudioUrl;
        /**
         * 短故事项
         */
        private List<ComicStripItemsDTO> comicStripItems;

        /**
         * Can return null; unboxing it directly, as in if (getComicStripSwitch()), throws
         * NullPointerException, while Boolean.TRUE.equals(...) reads null as off.
         */
        public Boolean getComicStripSwitch()
        {
            return comicStripSwitch;
        }

        public void setComicStripSwitch(Boolean comicStripSwitch)
        {
            this.comicStripSwitch = comicStripSwitch;
        }

        /**
         * Same null rule as getComicStripSwitch.
         */
        public Boolean getSkipBtnShow()
        {
            return skipBtnShow;
        }

        public void setSkipBtnShow(Boolean skipBtnShow)
        {
            this.skipBtnShow = skipBtnShow;
        }

        /**
         * 获取 背景音频
         *
         * @return bgAudioUrl
         */
        public String getBgAudioUrl()
        {
            return bgAudioUrl;
        }

        /**
         * 设置 背景音频
         *
         * @param bgAudioUrl 背景音频
         */
        public void setBgAudioUrl(String bgAudioUrl)
        {
            this.bgAudioUrl = bgAudioUrl;
        }

        /**
         * 获取 短故事项
         *
         * @return comicStripItems
         */
        public List<ComicStripItemsDTO> getComicStripItems()
        {
            // Stored list returned as is; may be null or empty.
            return comicStripItems;
        }

        /**
         * 设置 短故事项
         *
         * @param comicStripItems 短故事项
         */
        public void setComicStripItems(List<ComicStripItemsDTO> comicStripItems)
        {
            this.comicStripItems = comicStripItems;
        }

        /**
         * Static and nested two levels deep; created as ComicStripSettingDTO.ComicStripItemsDTO
         * without any enclosing instance.
         */
        public static class ComicStripItemsDTO implements Serializable
        {
            /**
             * 短故事图片
             */
            private String storyPicUrl;
            /**
             * 短故事介绍音频
             */
            private String storyAudioUrl;
            /**
             * 短故事介绍文案
             */
            private String storyIntro;

            /**
             * 获取 短故事图片
             *
             * @return storyPicUrl
             */
            public String getStoryPicUrl()
            {
                return storyPicUrl;
            }

            /**
             * 设置 短故事图片
             *
             * @param storyPicUrl 短故事图片
             */
            public void setStoryPicUrl(String storyPicUrl)
            {
                this.storyPicUrl = storyPicUrl;
            }

            /**
             * 获取 短故事介绍音频
             *
             * @return storyAudioUrl
             */
            public String getStoryAudioUrl()
            {
                return storyAudioUrl;
            }

            /**
             * 设置 短故事介绍音频
             *
             * @param storyAudioUrl 短故事介绍音频
             */
            public void setStoryAudioUrl(String storyAudioUrl)
            {
                this.storyAudioUrl = storyAudioUrl;
            }

            /**
             * 获取 短故事介绍文案
             *
             * @return storyIntro
             */
            public String getStoryIntro()
            {
                return storyIntro;
            }

            /**
             * 设置 短故事介绍文案
             *
             * @param storyIntro 短故事介绍文案
             */
            public void setStoryIntro(String storyIntro)
            {
                this.storyIntro = storyIntro;
            }
        }
    }


    /**
     * Three sets of retain texts: the first set carries one button, while the second and firstWork
     * sets carry two. Each String is null until set, and nothing here requires a message to have
     * its buttons.
     */
    public static class RetainSettingDTO implements Serializable
    {
        /**
         * 首次创作页未返回按钮，确认回复文案
         */
        private String firstRetainMsg;
        /**
         * 首次创作页未返回按钮，确认回复按钮1
         */
        private String firstRetainBtn1;
        /**
         * 二次创作页未返回按钮，确认回复文案
         */
        private String secondRetainMsg;
        /**
         * 二次创作页未返回按钮，确认回复按钮1
         */
        private String secondRetainBtn1;
        /**
         * 二次创作页未返回按钮，确认回复按钮2
         */
        private String secondRetainBtn2;
        /**
         * 创作页未返回按钮，确认回复文案
         */
        private String firstWorkRetainMsg;
        /**
         * 创作页未返回按钮，确认回复按钮1
         */
        private String firstWorkRetainBtn1;
        /**
         * 创作页未返回按钮，确认回复按钮2
         */
        private String firstWorkRetainBtn2;

        /**
         * 获取 首次创作页未返回按钮，确认回复文案
         *
         * @return firstRetainMsg
         */
        public String getFirstRetainMsg()
        {
            return firstRetainMsg;
        }

        /**
         * 设置 首次创作页未返回按钮，确认回复文案
         *
         * @param firstRetainMsg 首次创作页未返回按钮，确认回复文案
         */
        public void setFirstRetainMsg(String firstRetainMsg)
        {
            this.firstRetainMsg = firstRetainMsg;
        }

        /**
         * 获取 首次创作页未返回按钮，确认回复按钮1
         *
         * @return firstRetainBtn1
         */
        public String getFirstRetainBtn1()
        {
            return firstRetainBtn1;
        }

        /**
         * 设置 首次创作页未返回按钮，确认回复按钮1
         *
         * @param firstRetainBtn1 首次创作页未返回按钮，确认回复按钮1
         */
        public void setFirstRetainBtn1(String firstRetainBtn1)
        {
            this.firstRetainBtn1 = firstRetainBtn1;
        }

        /**
         * 获取 二次创作页未返回按钮，确认回复文案
         *
         * @return secondRetainMsg
         */
        public String getSecondRetainMsg()
        {
            return secondRetainMsg;
        }

        /**
         * 设置 二次创作页未返回按钮，确认回复文案
         *
         * @param secondRetainMsg 二次创作页未返回按钮，确认回复文案
         */
        public void setSecondRetainMsg(String secondRetainMsg)
        {
            this.secondRetainMsg = secondRetainMsg;
        }

        /**
         * 获取 二次创作页未返回按钮，确认回复按钮1
         *
         * @return secondRetainBtn1
         */
        public String getSecondRetainBtn1()
        {
            return secondRetainBtn1;
        }

        /**
         * 设置 二次创作页未返回按钮，确认回复按钮1
         *
         * @param secondRetainBtn1 二次创作页未返回按钮，确认回复按钮1
         */
        public void setSecondRetainBtn1(String secondRetainBtn1)
        {
            this.secondRetainBtn1 = secondRetainBtn1;
        }

        /**
         * 获取 二次创作页未返回按钮，确认回复按钮2
         *
         * @return secondRetainBtn2
         */
        public String getSecondRetainBtn2()
        {
            return secondRetainBtn2;
        }

        /**
         * 设置 二次创作页未返回按钮，确认回复按钮2
         *
         * @param secondRetainBtn2 二次创作页未返回按钮，确认回复按钮2
         */
        public void setSecondRetainBtn2(String secondRetainBtn2)
        {
            this.secondRetainBtn2 = secondRetainBtn2;
        }

        /**
         * 获取 创作页未返回按钮，确认回复文案
         *
         * @return firstWorkRetainMsg
         */
        public String getFirstWorkRetainMsg()
        {
            return firstWorkRetainMsg;
        }

        /**
         * 设置 创作页未返回按钮，确认回复文案
         *
         * @param firstWorkRetainMsg 创作页未返回按钮，确认回复文案
         */
        public void setFirstWorkRetainMsg(String firstWorkRetainMsg)
        {
            this.firstWorkRetainMsg = firstWorkRetainMsg;
        }

        /**
         * 获取 创作页未返回按钮，确认回复按钮1
         *
         * @return firstWorkRetainBtn1
         */
        public String getFirstWorkRetainBtn1()
        {
            return firstWorkRetainBtn1;
        }

        /**
         * 设置 创作页未返回按钮，确认回复按钮1
         *
         * @param firstWorkRetainBtn1 创作页未返回按钮，确认回复按钮1
         */
        public void setFirstWorkRetainBtn1(String firstWorkRetainBtn1)
        {
            this.firstWorkRetainBtn1 = firstWorkRetainBtn1;
        }

        /**
         * 获取 创作页未返回按钮，确认回复按钮2
         *
         * @return firstWorkRetainBtn2
         */
        public String getFirstWorkRetainBtn2()
        {
            return firstWorkRetainBtn2;
        }

        /**
         * 设置 创作页未返回按钮，确认回复按钮2
         *
         * @param firstWorkRetainBtn2 创作页未返回按钮，确认回复按钮2
         */
        public void setFirstWorkRetainBtn2(String firstWorkRetainBtn2)
        {
            this.firstWorkRetainBtn2 = firstWorkRetainBtn2;
        }
    }


    /**
     * Two independent URLs; either may be null without the other.
     */
    public static class FirstWorkSettingDTO implements Serializable
    {
        /**
         * 首次进创作页高亮效果图片
         */
        private String highlightPicUrl;
        /**
         * 首次进创作页高亮指引文案音频
         */
        private String highlightAudioUrl;

        /**
         * 获取 首次进创作页高亮效果图片
         *
         * @return highlightPicUrl
         */
        public String getHighlightPicUrl()
        {
            return highlightPicUrl;
        }

        /**
         * 设置 首次进创作页高亮效果图片
         *
         * @param highlightPicUrl 首次进创作页高亮效果图片
         */
        public void setHighlightPicUrl(String highlightPicUrl)
        {
            this.highlightPicUrl = highlightPicUrl;
        }

        /**
         * 获取 首次进创作页高亮指引文案音频
         *
         * @return highlightAudioUrl
         */
        public String getHighlightAudioUrl()
        {
            return highlightAudioUrl;
        }

        /**
         * 设置 首次进创作页高亮指引文案音频
         *
         * @param highlightAudioUrl 首次进创作页高亮指引文案音频
         */
        public void setHighlightAudioUrl(String highlightAudioUrl)
        {
            this.highlightAudioUrl = highlightAudioUrl;
        }
    }
}
