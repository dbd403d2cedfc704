// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): the details of one ad.
package com.kwad.sdk.core.response.model;

public class AdInfo {

    public AdvertiserInfo advertiserInfo = new AdvertiserInfo();

    public AdInfo(String userName, String brief) {
        advertiserInfo.userName = userName;
        advertiserInfo.brief = brief;
    }

    public static class AdvertiserInfo {
        public String userName;
        public String brief;
    }
}
