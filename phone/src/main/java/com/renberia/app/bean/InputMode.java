/*
 * Two input modes kept in a user's portrait: voice and text.
 */
package com.renberia.app.bean;

import java.io.Serializable;

public enum InputMode implements Serializable {
    语音,
    文本
}
