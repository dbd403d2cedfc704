package com.renberia.watch.entity;

import java.util.List;

/**
 * One recognition result of the iFlytek engine: words (ws), each with its candidates (cw), whose
 * text is w.
 */
public class XFeiVoiceEntity {

    private List<WsBean> ws;

    public List<WsBean> getWs() {
        return ws;
    }

    public static class WsBean {
        private List<CwBean> cw;

        public List<CwBean> getCw() {
            return cw;
        }

        public static class CwBean {
            private String w;

            public String getW() {
                return w;
            }
        }
    }
}
