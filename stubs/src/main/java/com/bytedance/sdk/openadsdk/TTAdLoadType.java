// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served): what a load is for.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    UNKNOWN, PRELOAD, LOAD
}
