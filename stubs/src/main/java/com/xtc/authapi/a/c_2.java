// Stand-in for the XTC watch auth SDK (com.xtc.authapi, not served; its names are obfuscated): the auth request (b app id, f scope, g state).
package com.xtc.authapi.a;

public class c_2 extends a_2 {

    public String b;
    public String f;
    public String g;
}
