// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): the look of the share board (title and
// cancel text are used; sizes, colours and the indicator are not).
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    String titleText;
    String cancelButtonText;

    public ShareBoardConfig setStatusBarHeight(int height) {
        return this;
    }

    public ShareBoardConfig setShareboardBackgroundColor(int color) {
        return this;
    }

    public ShareBoardConfig setTitleTextColor(int color) {
        return this;
    }

    public ShareBoardConfig setMenuItemBackgroundColor(int color) {
        return this;
    }

    public ShareBoardConfig setTitleText(String text) {
        this.titleText = text;
        return this;
    }

    public ShareBoardConfig setCancelButtonText(String text) {
        this.cancelButtonText = text;
        return this;
    }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        return this;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getCancelButtonText() {
        return cancelButtonText;
    }
}
