package com.renberia.watch.api;

import java.io.Serializable;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class AsrConfig implements Serializable {
    private String asr;
    private SupplierDetailDTO supplierDetail;

    public String getAsr() {
        return asr;
    }

    public void setAsr(String asr) {
        this.asr = asr;
    }

    public SupplierDetailDTO getSupplierDetail() {
        return supplierDetail;
    }

    public void setSupplierDetail(SupplierDetailDTO supplierDetail) {
        this.supplierDetail = supplierDetail;
    }

    public static class SupplierDetail implements Serializable {
        private String model;
        private String url;
        private String waitTime;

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

        public String getWaitTime() {
            return waitTime;
        }

        public void setWaitTime(String waitTime) {
            this.waitTime = waitTime;
        }
    }

    public static class SupplierDetailDTO implements Serializable {
        private String url;
        private int waitTime;

        public String getUrl() {
            return url;
        }

        public int getWaitTime() {
            return waitTime;
        }
    }
}
