/*
 * True only when external storage has more than 10 MB free; whole megabytes are compared, so 10.9
 * MB gives false.
 */
package com.renberia.watch.utils;

import com.blankj.utilcode.util.SDCardUtils;

public class SDCard {
    public static boolean isAvailable() {
        long siz = SDCardUtils.getExternalAvailableSize();
        siz = siz/1024/1024;
        return siz>10;
    }
}
