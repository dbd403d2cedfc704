/*
 * Holds a state code and a nested access token with its token type, filled read-only by Gson.
 */
package com.renberia.watch.bean;

import java.io.Serializable;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class RelationBean implements Serializable {
    /**
     * This stays null when the key is absent, so read it only after a null check.
     */
    private NextAccountTokenDTO nextAccountToken;
    /**
     * This is an int, so a missing code reads as 0.
     */
    private int stateCode;

    public NextAccountTokenDTO getNextAccountToken() {
        return nextAccountToken;
    }

    public int getStateCode() {
        return stateCode;
    }

    public static class NextAccountTokenDTO implements Serializable {
        private String accessToken;
        private String tokenType;

        public String getAccessToken() {
            return accessToken;
        }

        public String getTokenType() {
            return tokenType;
        }
    }
}
