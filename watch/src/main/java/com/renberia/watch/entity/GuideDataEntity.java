package com.renberia.watch.entity;

import java.util.List;

/**
 * The beginner-guide layout of a channel: one template per guide step, each a list of elements
 * (an image, or a message with its text and voice), plus how fast the main page scrolls.
 */
public class GuideDataEntity {

    private String version;
    private List<TemplatesBean> templates;

    public String getVersion() {
        return version;
    }

    public List<TemplatesBean> getTemplates() {
        return templates;
    }

    public static class TemplatesBean {
        private int autoScrollSpeed = 1;
        private List<GuideElementsBean> guideElements;

        public int getAutoScrollSpeed() {
            return autoScrollSpeed;
        }

        public List<GuideElementsBean> getGuideElements() {
            return guideElements;
        }

        public static class GuideElementsBean {
            private String type;
            private String text;
            private String textVoiceKey;
            private String imageKey;

            public String getType() {
                return type;
            }

            public String getText() {
                return text;
            }

            public String getTextVoiceKey() {
                return textVoiceKey;
            }

            public String getImageKey() {
                return imageKey;
            }
        }
    }
}
