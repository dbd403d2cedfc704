/*
 * Serializable data holder for a payment announcement page, so the page data can be stored in a
 * Bundle or an Intent extra. The wrapper holds a single nested PayAnnouncePageDTO.
 */
package com.renberia.watch.activity.xtc;

import java.io.Serializable;

public class PayAnnouncePageBean implements Serializable {

    private PayAnnouncePageDTO payAnnouncePage;

    public PayAnnouncePageDTO getPayAnnouncePage() {
        return payAnnouncePage;
    }

    public void setPayAnnouncePage(PayAnnouncePageDTO payAnnouncePage) {
        this.payAnnouncePage = payAnnouncePage;
    }

    public static class PayAnnouncePageDTO implements Serializable {

        /**
         * All three values are kept as raw strings with no parsing or checks, and each getter
         * returns null until its setter is called.
         */
        private String size;
        private String url;
        private String urlButton;

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getUrlButton() {
            return urlButton;
        }

        public void setUrlButton(String urlButton) {
            this.urlButton = urlButton;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


}
