/*
 * Shared error-code strings; USER_TOKEN_INVALID is all upper case while the others are mixed case,
 * so compare values exactly.
 */
package com.dravavio.define;

/**
 * 错误码定义类，该类主要将一些业务逻辑中常用的错误码事先定义好，作为公用的错误码
 */
public class ErrorCodeDefine {
    public static final String NEED_ACCOUNT_LOGIN = "NeedAccountLogin";
    public static final String USER_TOKEN_INVALID = "USER_TOKEN_INVALID";
    public static final String ERROR_CODE_CANCEL = "Cancel";


}
