/*
 * Describes the form for making a user work. A layout list holds Role entries, each a label with
 * option and photo lists. A widgets object holds three fixed slots, name, character and job, each
 * a WidgetDTO with the same two lists but no label.
 */
package com.renberia.watch.bean.ugc;

import java.io.Serializable;
import java.util.List;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class UgcConfigBean implements Serializable {
    private WidgetsDTO widgets;
    private List<Role> layout;

    public WidgetsDTO getWidgets() {
        return widgets;
    }

    public List<Role> getLayout() {
        return layout;
    }

    public static class Role implements Serializable {
        private String label;
        private List<String> options;
        private List<String> photo;

        public String getLabel() {
            return label;
        }

        public List<String> getOptions() {
            return options;
        }

        public List<String> getPhoto() {
            return photo;
        }
    }

    public static class WidgetDTO implements Serializable {
        private List<String> options;
        private List<String> photo;

        public List<String> getOptions() {
            return options;
        }

        public List<String> getPhoto() {
            return photo;
        }
    }

    /**
     * All three slots share WidgetDTO, so a caller can read any of them with one method. A slot
     * missing from the reply is null.
     */
    public static class WidgetsDTO implements Serializable {
        private WidgetDTO name;
        private WidgetDTO character;
        private WidgetDTO job;

        public WidgetDTO getName() {
            return name;
        }

        public WidgetDTO getCharacter() {
            return character;
        }

        public WidgetDTO getJob() {
            return job;
        }
    }
}
