package com.dravavio.qiwuservice;

import com.dravavio.qiwuentity.Error;

/**
 * The error handed to APICallback; the same four fields as qiwuentity.Error, which it is.
 */
public class ErrorInfo extends Error {

    public ErrorInfo(String info, String code, String sourceWay, String sourceCode) {
        super(info, code, sourceWay, sourceCode);
    }
}
