/*
 * Groups three result objects that arrive together: a ticket grant with rule text and amounts, a
 * time-based energy result with hint text and remaining seconds, and an achievement result with a
 * task name, reward and media links. The outer type only stores references to the three nested
 * objects, and each stays null until its setter runs. The doc comments show the expected JSON
 * shape with empty strings and zero numbers.
 */
package com.renberia.watch.bean;

public class UpTimeBean {

    /**
     * bookTicketReadingStrategyGiveResult : {"ruleText":"","giveAmount":0,"userAmount":0}
     * timeBaseEnergyResult : {"notAllowNextReadingHintText":"","remainSecond":0}
     * achievementResult : {"task_name":"","reward":0,"audio_url":"","video_url":""}
     */

    private BookTicketReadingStrategyGiveResultDTO bookTicketReadingStrategyGiveResult;
    private TimeBaseEnergyResultDTO timeBaseEnergyResult;
    private AchievementResultDTO achievementResult;

    public BookTicketReadingStrategyGiveResultDTO getBookTicketReadingStrategyGiveResult() {
        return bookTicketReadingStrategyGiveResult;
    }

    public void setBookTicketReadingStrategyGiveResult(BookTicketReadingStrategyGiveResultDTO bookTicketReadingStrategyGiveResult) {
        this.bookTicketReadingStrategyGiveResult = bookTicketReadingStrategyGiveResult;
    }

    public TimeBaseEnergyResultDTO getTimeBaseEnergyResult() {
        return timeBaseEnergyResult;
    }

    public void setTimeBaseEnergyResult(TimeBaseEnergyResultDTO timeBaseEnergyResult) {
        this.timeBaseEnergyResult = timeBaseEnergyResult;
    }

    public AchievementResultDTO getAchievementResult() {
        return achievementResult;
    }

    public void setAchievementResult(AchievementResultDTO achievementResult) {
        this.achievementResult = achievementResult;
    }

    /**
     * ruleText is null and both amounts are 0 until their setters run.
     */
    public static class BookTicketReadingStrategyGiveResultDTO {
        /**
         * ruleText :
         * giveAmount : 0
         * userAmount : 0
         */

        private String ruleText;
        /**
         * giveAmount is an int while userAmount is a long, so userAmount can hold totals beyond
         * the int limit of about 2.1 billion.
         */
        private int giveAmount;
        private long userAmount;

        public String getRuleText() {
            return ruleText;
        }

        public void setRuleText(String ruleText) {
            this.ruleText = ruleText;
        }

        public int getGiveAmount() {
            return giveAmount;
        }

        public void setGiveAmount(int giveAmount) {
            this.giveAmount = giveAmount;
        }

        public long getUserAmount() {
            return userAmount;
        }

        public void setUserAmount(long userAmount) {
            this.userAmount = userAmount;
        }
    }

    /**
     * notAllowNextReadingHintText is null and remainSecond is 0 until their setters run.
     */
    public static class TimeBaseEnergyResultDTO {
        /**
         * notAllowNextReadingHintText :
         * remainSecond : 0
         */

        private String notAllowNextReadingHintText;
        /**
         * Whole seconds as an int.
         */
        private int remainSecond;

        public String getNotAllowNextReadingHintText() {
            return notAllowNextReadingHintText;
        }

        public void setNotAllowNextReadingHintText(String notAllowNextReadingHintText) {
            this.notAllowNextReadingHintText = notAllowNextReadingHintText;
        }

        public int getRemainSecond() {
            return remainSecond;
        }

        public void setRemainSecond(int remainSecond) {
            this.remainSecond = remainSecond;
        }
    }

    /**
     * Field and accessor names keep the underscored keys from the doc comment, such as task_name
     * and audio_url. Renaming them would break any mapping that matches on those names.
     */
    public static class AchievementResultDTO {
        /**
         * task_name :
         * reward : 0
         * audio_url :
         * video_url :
         */

        private String task_name;
        /**
         * Defaults to 0, while the three strings default to null.
         */
        private int reward;
        private String audio_url;
        private String video_url;

        public String getTask_name() {
            return task_name;
        }

        public void setTask_name(String task_name) {
            this.task_name = task_name;
        }

        public int getReward() {
            return reward;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }

        public String getAudio_url() {
            return audio_url;
        }

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }
}
