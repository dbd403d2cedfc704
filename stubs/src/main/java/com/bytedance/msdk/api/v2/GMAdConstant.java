// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, not served): constants.
package com.bytedance.msdk.api.v2;

public final class GMAdConstant {

    private GMAdConstant() {
    }

    public enum ADULT_STATE {
        AGE_ADULT, AGE_UNDER_ADULT
    }
}
