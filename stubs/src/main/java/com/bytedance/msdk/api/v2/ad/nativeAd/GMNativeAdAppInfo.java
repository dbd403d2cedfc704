// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, not served): the advertised app's details.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import java.util.HashMap;
import java.util.Map;

public class GMNativeAdAppInfo {

    private final Map<String, Object> extra = new HashMap<>();

    public Map<String, Object> getAppInfoExtra() {
        return extra;
    }
}
