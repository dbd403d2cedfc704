/*
 * Serializable value object holding four strings that describe a failure. It is built only through
 * the four-argument constructor, has a getter and a setter for each field, and prints all four in
 * toString. The session helpers cast event data to this type and pass it to their listeners' error
 * callbacks.
 */
package com.dravavio.qiwuentity;

import java.io.Serializable;

public class Error implements Serializable {
    private String info;
    private String code;
    private String sourceWay;
    private String sourceCode;

    /**
     * All four values are stored as given, and null is accepted. There is no no-argument
     * constructor, so every instance starts with all four fields set by the caller.
     */
    public Error(String info, String code, String sourceWay, String sourceCode) {
        this.info = info;
        this.code = code;
        this.sourceWay = sourceWay;
        this.sourceCode = sourceCode;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes.
        final StringBuffer sb = new StringBuffer("Error{");
        sb.append("info='").append(info).append('\'');
        sb.append(", code='").append(code).append('\'');
        sb.append(", sourceWay='").append(sourceWay).append('\'');
        sb.append(", sourceCode='").append(sourceCode).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSourceWay() {
        return sourceWay;
    }

    public void setSourceWay(String sourceWay) {
        this.sourceWay = sourceWay;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }
}
