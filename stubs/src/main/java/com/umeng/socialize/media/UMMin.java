// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): a mini program card; the stand-in shares it
// as text, without its path and program name.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {

    public UMMin(String webpageUrl) {
        super(webpageUrl);
    }

    public void setPath(String path) {
    }

    public void setUserName(String userName) {
    }
}
