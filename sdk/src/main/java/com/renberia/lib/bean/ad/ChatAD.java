/*
 * Groups two ad configuration sets, an info stream one with its own show interval and a bot
 * trigger one, each wrapping a list of ADConfig entries; both start null and stay so until set.
 */
package com.renberia.lib.bean.ad;

import java.io.Serializable;
import java.util.List;

public class ChatAD implements Serializable {
    private InfoStreamData infoStream;

    private Data botTrigger;

    public InfoStreamData getInfoStream() {
        return infoStream;
    }

    public void setInfoStream(InfoStreamData infoStream) {
        this.infoStream = infoStream;
    }

    public Data getBotTrigger() {
        return botTrigger;
    }

    public void setBotTrigger(Data botTrigger) {
        this.botTrigger = botTrigger;
    }

    /**
     * Same shape as InfoStreamData minus the interval field, yet the two are separate types and
     * cannot be passed in place of each other.
     */
    public static class Data implements Serializable{
        private List<ADConfig> configs;

        public List<ADConfig> getConfigs() {
            return configs;
        }

        public void setConfigs(List<ADConfig> configs) {
            this.configs = configs;
        }
    }

    public static class InfoStreamData implements Serializable {

        private List<ADConfig> configs;

        /**
         * Kept as a String, so a caller using it as a number must parse it.
         */
        private String showTimeInterval;

        public List<ADConfig> getConfigs() {
            return configs;
        }

        public void setConfigs(List<ADConfig> configs) {
            this.configs = configs;
        }

        public String getShowTimeInterval() {
            return showTimeInterval;
        }

        public void setShowTimeInterval(String showTimeInterval) {
            this.showTimeInterval = showTimeInterval;
        }
    }
}
