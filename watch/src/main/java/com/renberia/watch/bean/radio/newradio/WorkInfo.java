/*
 * Holds one work record (name, type string, description, author, client, channels, platform, class
 * id, tag ids, keywords, cover, resource id, update time, operator and VIP type) plus like and
 * favorite flags. It passes the record between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel share one fixed order that must be kept in step. CREATOR is how
 * the platform rebuilds instances, and the setters change single fields after that.
 */
package com.renberia.watch.bean.radio.newradio;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WorkInfo implements Parcelable {
    private String id;
    private String workName;
    /**
     * Declared near the top but parcelled after operator, just before the two flags.
     */
    private String workVipType;
    private boolean like;
    private boolean favorite;
    public String getWorkVipType() { return workVipType; }
    public void setWorkVipType(String workVipType) { this.workVipType = workVipType; }


    /**
     * Stored as a plain string and reached through getWorkType and setWorkType rather than through
     * accessors named after the field.
     */
    private String webGalWorkType;
    private String workDesc;
    private String workAuthor;
    private String workClient;
    private List<String> workChannels;
    private String workPlatform;
    private String workClassId;
    private List<String> workTagIds;
    private String workKeywords;
    private String workCover;
    private String resourceId;
    private String updateTimestamp;
    private String operator;

    /**
     * The read order is id, workName, webGalWorkType, then the remaining strings and lists down to
     * operator, then workVipType and the flags. Moving one position without the same change in
     * writeToParcel misaligns every later field.
     */
    protected WorkInfo(Parcel in) {
        id = in.readString();
        workName = in.readString();
        webGalWorkType = in.readString();
        workDesc = in.readString();
        workAuthor = in.readString();
        workClient = in.readString();
        // Comes back null if a null list was written, and the same holds for workTagIds.
        workChannels = in.createStringArrayList();
        workPlatform = in.readString();
        workClassId = in.readString();
        workTagIds = in.createStringArrayList();
        workKeywords = in.readString();
        workCover = in.readString();
        resourceId = in.readString();
        updateTimestamp = in.readString();
        operator = in.readString();
        workVipType = in.readString();
        // Stored as 1 or 0, so any other int reads as false.
        like = in.readInt() == 1;  // 从Parcel读取
        favorite = in.readInt() == 1;  // 从Parcel读取

    }

    public static final Creator<WorkInfo> CREATOR = new Creator<WorkInfo>() {
        @Override
        public WorkInfo createFromParcel(Parcel in) {
            return new WorkInfo(in);
        }

        @Override
        public WorkInfo[] newArray(int size) {
            return new WorkInfo[size];
        }
    };

    // Getter 和 Setter
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getWorkName() { return workName; }
    public void setWorkName(String workName) { this.workName = workName; }

    /**
     * Returns the raw string. WorkDetailBean.WebGalWorkType.fromString turns it into a constant
     * only when it equals a constant name exactly.
     */
    public String getWorkType() { return webGalWorkType; }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setWorkType(String webGalWorkType) { this.webGalWorkType = webGalWorkType; }

    public String getWorkDesc() { return workDesc; }
    public void setWorkDesc(String workDesc) { this.workDesc = workDesc; }

    public String getWorkAuthor() { return workAuthor; }
    public void setWorkAuthor(String workAuthor) { this.workAuthor = workAuthor; }

    public String getWorkClient() { return workClient; }
    public void setWorkClient(String workClient) { this.workClient = workClient; }

    public List<String> getWorkChannels() { return workChannels; }
    public void setWorkChannels(List<String> workChannels) { this.workChannels = workChannels; }

    public String getWorkPlatform() { return workPlatform; }
    public void setWorkPlatform(String workPlatform) { this.workPlatform = workPlatform; }

    public String getWorkClassId() { return workClassId; }
    public void setWorkClassId(String workClassId) { this.workClassId = workClassId; }

    public List<String> getWorkTagIds() { return workTagIds; }
    public void setWorkTagIds(List<String> workTagIds) { this.workTagIds = workTagIds; }

    public String getWorkKeywords() { return workKeywords; }
    public void setWorkKeywords(String workKeywords) { this.workKeywords = workKeywords; }

    public String getWorkCover() { return workCover; }
    public void setWorkCover(String workCover) { this.workCover = workCover; }

    public String getResourceId() { return resourceId; }
    public void setResourceId(String resourceId) { this.resourceId = resourceId; }

    public String getUpdateTimestamp() { return updateTimestamp; }
    public void setUpdateTimestamp(String updateTimestamp) { this.updateTimestamp = updateTimestamp; }

    public String getOperator() { return operator; }
    public void setOperator(String operator) { this.operator = operator; }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so 0 is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(workName);
        dest.writeString(webGalWorkType);
        dest.writeString(workDesc);
        dest.writeString(workAuthor);
        dest.writeString(workClient);
        dest.writeStringList(workChannels);
        dest.writeString(workPlatform);
        dest.writeString(workClassId);
        dest.writeStringList(workTagIds);
        dest.writeString(workKeywords);
        dest.writeString(workCover);
        dest.writeString(resourceId);
        dest.writeString(updateTimestamp);
        dest.writeString(operator);
        // workVipType goes after operator here, matching its read position in the Parcel
        // constructor.
        dest.writeString(workVipType);
        dest.writeInt(like ? 1 : 0);
        dest.writeInt(favorite ? 1 : 0);
    }



    /**
     * Returns the flag restored from the Parcel or the value last given to setFavorite.
     */
    public boolean isFavorite() {
        return favorite;
    }

}
