// Stand-in for the XTC watch auth SDK (com.xtc.authapi, not served; its names are obfuscated): the base of a response; field a holds
// the result code ("000001" signed in, "-1" cancelled).
package com.xtc.authapi.a;

public class b_2 {

    public String a;

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{a='" + a + "'}";
    }
}
