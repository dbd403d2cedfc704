package com.dravavio.qiwuentity;

import java.io.Serializable;

/**
 * <p>对白,即一问一答中的其中一问或者一答，称为一个对白，对白中包含文字和语音两种信息</p>
 * <p>Q：什么是对白？</p>
 * <p>A: 即一问一答中的其中一问或者一答，称为一个对白，对白中包含文字和语音两种信息</p>
 */
public class Dialogue implements Serializable {
    /** 用户的语音识别结果 */
    public static String SPEAKER_TYPE_USER = "User";

    /** 系统发出的提示语音及文本 */
    public static String SPEAKER_TYPE_SYSTEM = "System";

    /** 語音聊天回复 */
    public static String SPEAKER_TYPE_NPC = "NPC";

    private String text;
    private String textVoiceData;
    private String textVoiceUrl;
    private String speakerType;
    private String speakerInfo;


    /**
     * 构造函数
     * @param text 文本
     * @param textVoiceData 语音数据
     * @param textVoiceUrl 语音url
     * @param speakerType 说话人类型
     * @param speakerInfo 说话人id（人物id、百科id、用户id）
     */
    public Dialogue(String text, String textVoiceData, String textVoiceUrl, String speakerType, String speakerInfo) {
        this.text = text;
        this.textVoiceData = textVoiceData;
        this.textVoiceUrl = textVoiceUrl;
        this.speakerType = speakerType;
        this.speakerInfo = speakerInfo;
    }

    public Dialogue() {
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("Dialogue{");
        sb.append("text='").append(text).append('\'');
        sb.append(", textVoiceData='").append(textVoiceData).append('\'');
        sb.append(", textVoiceUrl='").append(textVoiceUrl).append('\'');
        sb.append(", speakerType='").append(speakerType).append('\'');
        sb.append(", speakerInfo='").append(speakerInfo).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * 获取文本
     * @return 文本
     */
    public String getText() {
        return text;
    }

    /**
     * 设置文本
     * @param text 文本
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * 获取语音数据
     * @return 1. 一般为Base64的格式</p>
     * 2. 主要用作本地tts播放的入参</p>
     * 3. 为系统发出的提示语音和文本类型定向的语音返回所需字段</p>
     */
    public String getTextVoiceData() {
        return textVoiceData;
    }

    /**
     * 设置语音数据
     * @param textVoiceData 1. 一般为Base64的格式</p>
     * 2. 主要用作本地tts播放的入参</p>
     * 3. 为系统发出的提示语音和文本类型定向的语音返回所需字段</p>
     * 4. 为用户的语音识别结果类型文本返回所需字段
     */
    public void setTextVoiceData(String textVoiceData) {
        this.textVoiceData = textVoiceData;
    }


    /**
     * 获取语音url
     * @return 1. 一般为wav文件格式的url</p>
     * 2. 主要用作网络资源播放器的资源</p>
     * 3. 为1V1播放场景所需字段</p>
     * 4. 为用户的语音识别结果类型文本返回所需字段</p>
     * 5. 为系统发出的提示语音和文本类型定向的语音返回所需字段</p>
     */
    public String getTextVoiceUrl() {
        return textVoiceUrl;
    }

    /**
     * 设置语音url
     * @param textVoiceUrl 语音url，
     *                     1.  一般为wav文件格式的url</p>
     *                     2.  主要用作网络资源播放器的资源</p>
     *                     3.  为1V1播放场景所需字段</p>
     *                     4.  为用户的语音识别结果类型文本返回所需字段</p>
     *                     5.  为系统发出的提示语音和文本类型定向的语音返回所需字段</p>
     */
    public void setTextVoiceUrl(String textVoiceUrl) {
        this.textVoiceUrl = textVoiceUrl;
    }

    /**
     * 获取说话人类型
     * @return 说话人类型，用户的语音识别结果类型为User,故事类型为NPC， 系统类型为System
     */
    public String getSpeakerType() {
        return speakerType;
    }

    /**
     * 设置说话人类型
     * @param speakerType 说话人类型，用户的语音识别结果类型为User,故事类型为NPC， 系统类型为System
     */
    public void setSpeakerType(String speakerType) {
        this.speakerType = speakerType;
    }

    /**
     * 获取说话人信息 (speakerType 为 NPC 时将返回)
     * @return 说话人id（人物id、百科id、用户id）
     */
    public String getSpeakerInfo() {
        return speakerInfo;
    }

    /**
     * 设置说话人信息 (speakerType 为 NPC 时将返回)
     * @param speakerInfo 说话人id（人物id、百科id、用户id）
     */
    public void setSpeakerInfo(String speakerInfo) {
        this.speakerInfo = speakerInfo;
    }
}
