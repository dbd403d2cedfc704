package com.dravavio.chatapi;

/**
 * One line of a chat answer: the legacy qiwuentity.Dialogue plus its kind and the scene data the
 * server sends with it.
 */
public class Dialogue extends com.dravavio.qiwuentity.Dialogue {
    /** 文本回复, shown and spoken */
    public static final String TEXT = "TEXT";
    /** 其他回复 (image and the like), shown but not spoken */
    public static final String OTHER = "OTHER";

    private String type = TEXT;
    private String directiveText;
    private String dialogImgUrl;
    private String dialogImgAnima;

    public Dialogue(String text, String textVoiceData, String textVoiceUrl, String speakerType, String speakerInfo) {
        super(text, textVoiceData, textVoiceUrl, speakerType, speakerInfo);
    }

    public Dialogue() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDirectiveText() {
        return directiveText;
    }

    public void setDirectiveText(String directiveText) {
        this.directiveText = directiveText;
    }

    public String getDialogImgUrl() {
        return dialogImgUrl;
    }

    public void setDialogImgUrl(String dialogImgUrl) {
        this.dialogImgUrl = dialogImgUrl;
    }

    public String getDialogImgAnima() {
        return dialogImgAnima;
    }

    public void setDialogImgAnima(String dialogImgAnima) {
        this.dialogImgAnima = dialogImgAnima;
    }
}
