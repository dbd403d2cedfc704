/*
 * Holds a list of share messages. Each record pairs a sender's name with the shared item, which
 * has an id, a source id, a picture, a title and an int source type. The nested SchoolUserShareDTO
 * carries the same source fields as SchoolInfoBean's SharesDTO but is a separate type, so values
 * of one cannot be passed as the other.
 */
package com.renberia.watch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class ShareMessageBean implements Serializable {
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO implements Serializable {
        private String nikeName;
        private RecordsDTO.SchoolUserShareDTO schoolUserShare;

        public String getNikeName() {
            return nikeName;
        }

        public RecordsDTO.SchoolUserShareDTO getSchoolUserShare() {
            return schoolUserShare;
        }

        public static class SchoolUserShareDTO implements Serializable {
            private String id;
            private String sourceId;
            private String sourcePic;
            private String sourceTitle;
            /**
             * This is an int, so a missing key reads as 0.
             */
            private int sourceType;

            public String getId() {
                return id;
            }

            public String getSourceId() {
                return sourceId;
            }

            public String getSourcePic() {
                return sourcePic;
            }

            public String getSourceTitle() {
                return sourceTitle;
            }

            public int getSourceType() {
                return sourceType;
            }
        }
    }
}
