/*
 * Serializable holder for the beginner-tutorial settings: labels for the exit and skip buttons,
 * plus an ordered list of steps that each pair a text prompt with an audio string. Both nested
 * classes are static, so they can be created without an outer instance. Values are stored as
 * given, and unset ones stay null.
 */
package com.renberia.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 说明：新手引导配置项
 */
public class TutorialSettingConfig implements Serializable {

    private TutorialSettingDTO tutorialSetting;

    public TutorialSettingDTO getTutorialSetting() {
        return tutorialSetting;
    }

    public void setTutorialSetting(TutorialSettingDTO tutorialSetting) {
        this.tutorialSetting = tutorialSetting;
    }

    /**
     * Static nested class, so it can be used without a TutorialSettingConfig instance.
     */
    public static class TutorialSettingDTO implements Serializable {
        /**
         * exitButton : 退出
         * skipButton : 跳过
         * tutorialStepConfig : [{"text":"1.点击黑色文本框，点击麦克风说一句台词，试一试","audio":"weizhi"},{"text":"2.点击白色文本框，点击麦克风，看看有什么变化","audio":"weizhi"},{"text":"3.点击播放按钮，试试圈点重音效果","audio":"weizhi"},{"text":"4.点击圈点重音按钮，选择文字，标记重音试试","audio":"weizhi"},{"text":"5.开始录制已修改完成的台词吧！","audio":"weizhi"}]
         */

        private String exitButton;
        private String skipButton;
        /**
         * Steps in the order supplied; the list reference is kept as passed, so the caller's later
         * changes show through.
         */
        private List<TutorialStepConfigDTO> tutorialStepConfig;

        public String getExitButton() {
            return exitButton;
        }

        public void setExitButton(String exitButton) {
            this.exitButton = exitButton;
        }

        public String getSkipButton() {
            return skipButton;
        }

        public void setSkipButton(String skipButton) {
            this.skipButton = skipButton;
        }

        public List<TutorialStepConfigDTO> getTutorialStepConfig() {
            return tutorialStepConfig;
        }

        public void setTutorialStepConfig(List<TutorialStepConfigDTO> tutorialStepConfig) {
            this.tutorialStepConfig = tutorialStepConfig;
        }

        /**
         * Holds one step's prompt text and audio string; both stay null until set.
         */
        public static class TutorialStepConfigDTO implements Serializable {
            /**
             * text : 1.点击黑色文本框，点击麦克风说一句台词，试一试
             * audio : weizhi
             */

            private String text;
            /**
             * Audio reference kept as a plain string; nothing here resolves or checks it.
             */
            private String audio;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }
        }
    }
}
