// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served): the details of one ad.
package com.qq.e.comm.pi;

public interface AdData {
    String getTitle();

    String getDesc();

    int getECPM();

    /** 2 is video. */
    int getAdPatternType();

    int getVideoDuration();
}
