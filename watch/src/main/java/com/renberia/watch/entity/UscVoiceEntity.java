/*
 * Carries a speech recognition result as a list of net_asr entries, each exposing string fields
 * through getters only. No setters exist, so the fields are filled from outside, either by direct
 * field access within the package or by reflection.
 */
package com.renberia.watch.entity;

import java.util.List;

/**
 * 语音识别结果实体
 */

public class UscVoiceEntity {

    List<net_asr> net_asr;

    public List<net_asr> getNet_asr() {
        return net_asr;
    }


    /**
     * This is a non-static inner class, so each instance is tied to an enclosing UscVoiceEntity.
     */
    public class net_asr{
        String engine_mode;
        String result_type;
        String last_result;
        String recognition_result;
        String sessionID;
        String speechStartPoint;
        String speechEndPoint;
        /**
         * Every value is kept as a string, including the speech points and return code, so callers
         * must parse any numbers themselves.
         */
        String returnCode;

        public String getEngine_mode() {
            return engine_mode;
        }

        public String getResult_type() {
            return result_type;
        }

        public String getLast_result() {
            return last_result;
        }

        public String getRecognition_result() {
            return recognition_result;
        }

        public String getSessionID() {
            return sessionID;
        }

        public String getSpeechStartPoint() {
            return speechStartPoint;
        }

        public String getSpeechEndPoint() {
            return speechEndPoint;
        }

        public String getReturnCode() {
            return returnCode;
        }
    }
}
