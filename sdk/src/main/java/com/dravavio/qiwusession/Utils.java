/*
 * Holds a helper that builds an ErrorInfo from an array-shaped error payload.
 */
package com.dravavio.qiwusession;

import com.dravavio.qiwuservice.ErrorInfo;

import java.lang.reflect.Array;

class Utils {
    
    /**
     * 用错误数组的前四位构造ErrorInfo
     * @param errorArray 错误数组数据
     * @return errorInfo对象
     */
    public static ErrorInfo convertToErrorInfo(Object errorArray) {
        // java.lang.reflect.Array reads any array type; elements 0 to 3 must each be a String or
        // null, and an array with fewer than four elements throws ArrayIndexOutOfBoundsException.
        return new ErrorInfo((String) Array.get(errorArray, 0), (String) Array.get(errorArray, 1), (String) Array.get(errorArray, 2), (String) Array.get(errorArray, 3));
    }
}
