// Stand-in for the XTC watch pay SDK (com.xtc.payapi, not served): the app's handler of pay results.
package com.xtc.payapi.contact;

public interface IPayResponseCallback {
    void onRequest(BaseRequest request);

    void onResponse(BaseResponse response);
}
