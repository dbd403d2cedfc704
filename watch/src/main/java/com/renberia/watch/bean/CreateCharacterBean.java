/*
 * Carries the character-creation options as a tree that a caller walks from the top down. Each
 * Config is one sex choice with a picture and holds Types, each Type holds Ages, each Age holds
 * Images, and each Image holds Audio clips. Every level is read-only and filled by Gson. Any list
 * stays null when its key is missing, so each step of the walk needs its own null check.
 */
package com.renberia.watch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class CreateCharacterBean implements Serializable {
    /**
     * The top of the tree; with no config key in the reply, this is null rather than an empty
     * list.
     */
    private List<Config> config;
    private String nickname;

    public List<Config> getConfig() {
        return config;
    }

    public String getNickname() {
        return nickname;
    }

    public static class Age implements Serializable {
        private String ageShowedName;
        private List<Image> image;
        private String name;

        public String getAgeShowedName() {
            return ageShowedName;
        }

        public List<Image> getImage() {
            return image;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One voice option with a label, a recorded audio link and a tts text, each null on its own
     * when its key is absent.
     */
    public static class Audio implements Serializable {
        private String audioUrl;
        private String label;
        private String tts;

        public String getTts() {
            return tts;
        }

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
        private List<Audio> audio;
        private String name;
        private String picUrl;

        public List<Audio> getAudio() {
            return audio;
        }

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }

    public static class Type implements Serializable {
        private List<Age> age;
        private String name;

        public List<Age> getAge() {
            return age;
        }
        /**
         * The field sits after getAge, but field order has no effect on how Gson binds it by name.
         */
        private String picUrl;

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
