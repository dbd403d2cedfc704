// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, not served): what the app allows the SDK to read.
package com.bytedance.msdk.api.v2;

public abstract class GMPrivacyConfig {

    public boolean isCanUsePhoneState() {
        return false;
    }

    public GMAdConstant.ADULT_STATE getAgeGroup() {
        return GMAdConstant.ADULT_STATE.AGE_ADULT;
    }

    public String getMacAddress() {
        return null;
    }
}
