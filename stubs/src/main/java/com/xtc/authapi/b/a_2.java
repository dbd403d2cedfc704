// Stand-in for the XTC watch auth SDK (com.xtc.authapi, not served; its names are obfuscated): the app's handler of requests and responses.
package com.xtc.authapi.b;

import com.xtc.authapi.a.b_2;

public interface a_2 {
    void onReq(com.xtc.authapi.a.a_2 request);

    void onResp(b_2 response);
}
