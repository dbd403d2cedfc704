// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, not served): which network served an ad and at what price.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {

    private final String adnName;
    private final String preEcpm;

    public GMAdEcpmInfo(String adnName, String preEcpm) {
        this.adnName = adnName;
        this.preEcpm = preEcpm;
    }

    public String getAdnName() {
        return adnName;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    @Override
    public String toString() {
        return adnName + ":" + preEcpm;
    }
}
