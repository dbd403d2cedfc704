package com.renberia.app.bean;

import java.util.List;

/**
 * One start-up pop-up from the onStart/popUpWindows hint: picture, text and button texts.
 */
public class PopUpWindowsBean {
    private String url;
    private String body;
    private List<String> option;

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }

    public List<String> getOption() {
        return option;
    }
}
