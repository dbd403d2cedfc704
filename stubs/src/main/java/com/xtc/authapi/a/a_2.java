// Stand-in for the XTC watch auth SDK (com.xtc.authapi, not served; its names are obfuscated): the base of a request.
package com.xtc.authapi.a;

public class a_2 {
}
