/*
 * Describes the home screen configuration: two banners, a list of function keys, a labelled-works
 * setting, a recommendation area and a map of area settings keyed by string. Banners and function
 * keys each pair a picture with a pageId string. Every type is read-only and filled by Gson. Any
 * object, list or map missing from the reply stays null.
 */
package com.renberia.watch.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class HomeConfigBean implements Serializable {
    /**
     * activityBanner and defaultBanner share BannerDTO, so the same reading code serves both.
     */
    private BannerDTO activityBanner;
    private BannerDTO defaultBanner;
    private List<FunctionKeyDTO> functionKey;
    private LabeledWorksSettingDTO labeledWorksSetting;
    private RecommendationAreaDTO recommendationArea;
    /**
     * This is a map rather than a list, so entries are looked up by their string key, not by
     * position.
     */
    private Map<String, RecommendationAreaSettingsDTO> recommendationAreaSettings;

    public BannerDTO getActivityBanner() {
        return activityBanner;
    }

    public BannerDTO getDefaultBanner() {
        return defaultBanner;
    }

    public List<FunctionKeyDTO> getFunctionKey() {
        return functionKey;
    }

    public LabeledWorksSettingDTO getLabeledWorksSetting() {
        return labeledWorksSetting;
    }

    public RecommendationAreaDTO getRecommendationArea() {
        return recommendationArea;
    }

    public Map<String, RecommendationAreaSettingsDTO> getRecommendationAreaSettings() {
        return recommendationAreaSettings;
    }

    public static class BannerDTO implements Serializable {
        /**
         * newPicUrl and picUrl are separate keys, and neither is derived from the other here.
         */
        private String newPicUrl;
        private String pageId;
        private String picUrl;

        public String getNewPicUrl() {
            return newPicUrl;
        }

        public String getPageId() {
            return pageId;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }

    public static class FunctionKeyDTO implements Serializable {
        private String name;
        private String pageId;
        private String picUrl;

        public String getName() {
            return name;
        }

        public String getPageId() {
            return pageId;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }

    public static class LabeledWorksSettingDTO implements Serializable {
        private String labeled;
        private String name;
        private String type;

        public String getLabeled() {
            return labeled;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }

    public static class RecommendationAreaDTO implements Serializable {
        /**
         * This is an int, so a missing key reads as 0 rather than null, and a caller cannot tell
         * that apart from a real limit of zero.
         */
        private int areaMax;
        private String areaType;

        public int getAreaMax() {
            return areaMax;
        }

        public String getAreaType() {
            return areaType;
        }
    }

    /**
     * Each value pairs a name and a labelled setting, both strings, with one work's name and link.
     */
    public static class RecommendationAreaSettingsDTO implements Serializable {
        private String labeled;
        private String name;
        private String workName;
        private String workUrl;

        public String getLabeled() {
            return labeled;
        }

        public String getName() {
            return name;
        }

        public String getWorkName() {
            return workName;
        }

        public String getWorkUrl() {
            return workUrl;
        }
    }
}
