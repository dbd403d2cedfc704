/*
 * Describes one listening record: ids for the record, collection and work, the work name, int
 * status and VIP type codes, the current segment, and a list of audio segments.
 */
package com.renberia.watch.bean.radio;

import java.io.Serializable;
import java.util.List;

public class UserListeningRecord implements Serializable {
    private String id;
    private String collectionId;
    private String workId;
    private String workName;
    /**
     * status and vipType are plain ints with no named constants in this class, so their meaning
     * comes from whoever fills them.
     */
    private int status;
    private int vipType;
    /**
     * An int segment number; nothing here checks that it matches the segment of any entry in
     * audios.
     */
    private int curSegment;
    private List<WorkAudio> audios;

    public String getId() {
        return id;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public String getWorkId() {
        return workId;
    }

    public String getWorkName() {
        return workName;
    }

    public int getStatus() {
        return status;
    }

    public int getVipType() {
        return vipType;
    }

    public int getCurSegment() {
        return curSegment;
    }

    public List<WorkAudio> getAudios() {
        return audios;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public void setCurSegment(int curSegment) {
        this.curSegment = curSegment;
    }

    public void setAudios(List<WorkAudio> audios) {
        this.audios = audios;
    }
}
