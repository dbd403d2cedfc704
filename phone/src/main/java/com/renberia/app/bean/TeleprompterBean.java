/*
 * Tip shown for spoken lines: a numeric score with its message.
 */
package com.renberia.app.bean;

/**
 * 描述：台词提示语
 **/
public class TeleprompterBean {
    /**
     * {"score":2,"msg":"继续加油，圈点重音将更流畅！"}
     */
    public int score;
    public String msg;
}
