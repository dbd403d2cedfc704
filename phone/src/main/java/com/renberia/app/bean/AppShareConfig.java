/*
 * Serializable holder for the app-share download settings: one ShareAppCard with the card's share
 * link, description, image address and title. Values are stored as given and returned unchanged,
 * and unset fields stay null.
 */
package com.renberia.app.bean;

import java.io.Serializable;

/**
 * app分享——下载配置
 */
public class AppShareConfig implements Serializable {

    private ShareAppCard shareAppCard;

    public void setShareAppCard(ShareAppCard shareAppCard) {
        this.shareAppCard = shareAppCard;
    }

    public ShareAppCard getShareAppCard() {
        return shareAppCard;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing AppShareConfig,
     * and creating one with new needs an outer instance.
     */
    public class ShareAppCard implements Serializable {

        /**
         * 分享下载链接
         */
        private String shareUrl;

        /**
         * 分享卡片描述
         */
        private String des;

        /**
         * 分享卡片图片地址
         */
        private String imageUrl;

        /**
         * 分享卡片标题
         */
        private String title;

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getDes() {
            return des;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

    }
}
