/*
 * Gson bean for a speech-recognition setting: an asr string and a nested SupplierDetail holding
 * model, url and waitTime. Every part is Serializable, so the whole object can be put in a Bundle
 * or Intent.
 */
package com.renberia.watch.api;

import java.io.Serializable;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class AsrConfig implements Serializable {
    private String asr;
    private SupplierDetail supplierDetail;

    public String getAsr() {
        return asr;
    }

    public void setAsr(String asr) {
        this.asr = asr;
    }

    public SupplierDetail getSupplierDetail() {
        return supplierDetail;
    }

    public void setSupplierDetail(SupplierDetail supplierDetail) {
        this.supplierDetail = supplierDetail;
    }

    /**
     * Static nested so Gson can create it without an enclosing AsrConfig instance.
     */
    public static class SupplierDetail implements Serializable {
        private String model;
        private String url;
        /**
         * A field missing from the JSON keeps its Java default: null for the strings, 0 for
         * waitTime.
         */
        private long waitTime;

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getWaitTime() {
            return waitTime;
        }

        public void setWaitTime(long waitTime) {
            this.waitTime = waitTime;
        }
    }
}
