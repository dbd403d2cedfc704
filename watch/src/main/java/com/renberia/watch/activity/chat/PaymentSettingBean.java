/*
 * Holds a reply parsed by Gson: a message to show, an audio link, a work name and a list of
 * buttons, each with an id and a picture link. Being Serializable, it can be put into an Intent or
 * a Bundle.
 */
package com.renberia.watch.activity.chat;

import java.io.Serializable;
import java.util.List;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class PaymentSettingBean implements Serializable {
    private String audioUrl;
    private List<ButtonsDTO> buttons;
    private String showedMsg;
    private String workName;

    public String getAudioUrl() {
        return audioUrl;
    }

    public List<ButtonsDTO> getButtons() {
        return buttons;
    }

    public String getShowedMsg() {
        return showedMsg;
    }

    public String getWorkName() {
        return workName;
    }

    public static class ButtonsDTO implements Serializable {
        private String id;
        private String picUrl;

        public String getId() {
            return id;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
