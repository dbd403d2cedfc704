// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served): the wanted size of an express ad, which the
// placeholder ad does not use.
package com.qq.e.ads.nativ;

public class ADSize {

    public ADSize(int width, int height) {
    }
}
