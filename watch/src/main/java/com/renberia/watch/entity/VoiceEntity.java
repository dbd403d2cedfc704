/*
 * Holds one chat message that is either text or audio, along with its list position, priority,
 * skill status, audio download state and whether the chat has ended. setUri and setPriority return
 * the entity so calls can be chained, for example new VoiceEntity().setUri(text).setPriority(1).
 */
package com.renberia.watch.entity;

/**
 * 语音数据
 */

public class VoiceEntity {

    /**
     * Read according to Type: with 0 it is the message text, with 1 it is an audio file path.
     */
    private String uri;                 //文字内容 或 语音文件的绝对路径
    private int rid;                    //recyclerView的位置 (记录消息从上往下的顺序)
    /**
     * Starts at 99 unless setPriority is called.
     */
    private int priority = 99;          //优先级
    private int Type = 0;   // 0 文字 1音频
    private int status;    //技能状态
    private int position;               //缓存语音卷标
    private boolean isAdapter;          //是否刷新了适配器
    private String audioUrl;              //技能语音http
    private int downState;              //音频加载状态
    /**
     * Starts true, so a new message counts as ending the chat until setChatEnd(false) is called.
     */
    private boolean IsChatEnd = true;             //是否聊天结束


    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public boolean isChatEnd() {
        return IsChatEnd;
    }

    public void setChatEnd(boolean chatEnd) {
        IsChatEnd = chatEnd;
    }


    public int getDownState() {
        return downState;
    }

    public void setDownState(int downState) {
        this.downState = downState;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    /**
     * Despite the is- prefix, returns the int status code, not a boolean.
     */
    public int isStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public int getPriority() {
        return priority;
    }

    public VoiceEntity setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isAdapter() {
        return isAdapter;
    }

    public void setAdapter(boolean adapter) {
        isAdapter = adapter;
    }

    public String getUri() {
        return uri;
    }

    public VoiceEntity setUri(String audio) {
        this.uri = audio;
        return this;
    }

    public VoiceEntity() {
    }

    /**
     * Lists every field, which helps when logging a message's full state.
     */
    @Override
    public String toString() {
        return "VoiceEntity{" +
                "uri='" + uri + '\'' +
                ", rid=" + rid +
                ", priority=" + priority +
                ", Type=" + Type +
                ", status=" + status +
                ", position=" + position +
                ", isAdapter=" + isAdapter +
                ", audioUrl='" + audioUrl + '\'' +
                ", downState=" + downState +
                ", IsChatEnd=" + IsChatEnd +
                '}';
    }
}
