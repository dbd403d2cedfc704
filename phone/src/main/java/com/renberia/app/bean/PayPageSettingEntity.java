/*
 * Serializable holder for payment-page settings: one PayPageSetting that pairs a Work with a
 * HashMap of text strings looked up by a string key. The Work carries an image address, a work
 * name, a title, a description and a button label. Everything is plain storage: nothing is
 * validated, and unset members stay null.
 */
package com.renberia.app.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 支付设置配置
 */
public class PayPageSettingEntity implements Serializable {


    /**
     * payPageSetting : {"work":{"urlImage":"xxxxxxxxxxxxxxxxxx","workname":"屌炸慈禧","title":"屌炸慈禧标题","des":"屌炸慈禧测试文案","button":"观看完整內容"},"type":{"":"","novel":"由于当前小说暂为单色数字剧，无法变色，若需彩色数字剧，请到\\"编辑>特色>数字剧\\"中设置。","workBook":"参考样例[QW100]","chapterCard":"此片头视频曝光七天内点击率低，为提高您的收益，建议删除"}}
     */

    private PayPageSetting payPageSetting;

    public void setPayPageSetting(PayPageSetting payPageSetting) {
        this.payPageSetting = payPageSetting;
    }

    /**
     * Null until setPayPageSetting is called.
     */
    public PayPageSetting getPayPageSetting() {
        return payPageSetting;
    }

    /**
     * Inner (non-static) class, so each instance is bound to an enclosing PayPageSettingEntity.
     */
    public class PayPageSetting implements Serializable {
        /**
         * work : {"urlImage":"xxxxxxxxxxxxxxxxxx","workname":"屌炸慈禧","title":"屌炸慈禧标题","des":"屌炸慈禧测试文案","button":"观看完整內容"}
         * type : {"":"","novel":"由于当前小说暂为单色数字剧，无法变色，若需彩色数字剧，请到\\"编辑>特色>数字剧\\"中设置。","workBook":"参考样例[QW100]","chapterCard":"此片头视频曝光七天内点击率低，为提高您的收益，建议删除"}
         */

        private Work work;
        /**
         * Text per key; get returns null for a key that isn't present, and the map is held as
         * passed, so the caller's later edits show through.
         */
        private HashMap<String, String> type;

        public void setWork(Work work) {
            this.work = work;
        }

        public Work getWork() {
            return work;
        }

        /**
         * Replaces the whole map reference instead of merging entries into the old map.
         */
        public void setType(HashMap<String, String> type) {
            this.type = type;
        }

        public HashMap<String, String> getType() {
            return type;
        }

        /**
         * Also non-static, so a Work can only be created through an enclosing PayPageSetting
         * instance.
         */
        public class Work implements Serializable {
            /**
             * urlImage : xxxxxxxxxxxxxxxxxx
             * workname : 屌炸慈禧
             * title : 屌炸慈禧标题
             * des : 屌炸慈禧测试文案
             * button : 观看完整內容
             */

            private String urlImage;
            private String workname;
            private String title;
            private String des;
            private String button;

            public void setUrlImage(String urlImage) {
                this.urlImage = urlImage;
            }

            public String getUrlImage() {
                return urlImage;
            }

            public String getWorkname() {
                return workname;
            }

            public void setWorkname(String workname) {
                this.workname = workname;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitle() {
                return title;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public String getDes() {
                return des;
            }

            public void setButton(String button) {
                this.button = button;
            }

            public String getButton() {
                return button;
            }
        }

    }


}
