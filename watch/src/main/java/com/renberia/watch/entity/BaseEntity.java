package com.renberia.watch.entity;

import java.io.Serializable;

/**
 * The envelope every reply of the old back end comes in: a return code (0 = success) and a
 * message. Replies whose payload the screen reads extend it.
 */
public class BaseEntity implements Serializable {

    private int retcode = -1;
    private String message;
    private String msg;
    /** When the server answered (epoch milliseconds). */
    private long timestamp;

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    /**
     * The server's text, under whichever of "message" and "msg" it came.
     */
    public String getMessage() {
        return message != null ? message : msg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsg() {
        return msg != null ? msg : message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isSuccess() {
        return retcode == 0;
    }

    @Override
    public String toString() {
        return "BaseEntity{retcode=" + retcode + ", message='" + getMessage() + "'}";
    }
}
