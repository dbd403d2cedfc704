package com.renberia.watch.activity.character.bean;

import java.io.Serializable;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class VirtualNicknameBean implements Serializable {
    private String nickname;
    private String read;

    public String getNickname() {
        return nickname;
    }

    public String getRead() {
        return read;
    }
}
