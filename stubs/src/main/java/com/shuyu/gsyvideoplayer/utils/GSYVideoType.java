// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: how the picture
// fills the player: SCREEN_TYPE_DEFAULT keeps the video's proportions, SCREEN_MATCH_FULL stretches
// it over the whole player.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int SCREEN_MATCH_FULL = 4;

    private static int showType = SCREEN_TYPE_DEFAULT;

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }
}
