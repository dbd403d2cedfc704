// Stand-in for the XTC watch pay SDK (com.xtc.payapi, not served): the result of a payment; errorCode "1" is paid.
package com.xtc.payapi.contact;

public class BaseResponse {

    public String errorCode;
    public String orderId;
}
