package com.renberia.watch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class CreateCharacterBean implements Serializable {
    private List<Config> config;
    private String nickname;

    public List<Config> getConfig() {
        return config;
    }

    public String getNickname() {
        return nickname;
    }

    public static class Age implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class Audio implements Serializable {
        private String audioUrl;
        private String label;

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getLabel() {
            return label;
        }
    }

    public static class Config implements Serializable {
        private String picUrl;
        private String sex;
        private List<Type> type;

        public String getPicUrl() {
            return picUrl;
        }

        public String getSex() {
            return sex;
        }

        public List<Type> getType() {
            return type;
        }
    }

    public static class Image implements Serializable {

    }

    public static class Type implements Serializable {
        private String name;
        private String picUrl;

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
