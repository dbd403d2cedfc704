// Stand-in for the XTC watch auth SDK (com.xtc.authapi, not served; its names are obfuscated): the auth response; field d holds the auth code.
package com.xtc.authapi.a;

public class d extends b_2 {

    public String d;

    @Override
    public String toString() {
        return "d{a='" + a + "', d='" + d + "'}";
    }
}
