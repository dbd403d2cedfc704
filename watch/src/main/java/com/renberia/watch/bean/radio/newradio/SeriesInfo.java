/*
 * Holds one series record (name, description, author, client, channels, platform, class id, tag
 * ids, keywords, cover, work ids, update time, operator and type string) plus like and favorite
 * flags. It passes the record between Android components as a Parcelable. The only constructor
 * reads a Parcel in the exact order writeToParcel writes, so the two methods must change together.
 * Outside the package and subclasses, instances come from CREATOR, and the setters then adjust
 * single fields.
 */
package com.renberia.watch.bean.radio.newradio;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SeriesInfo implements Parcelable {
    private String id;
    private String seriesName;
    private String seriesDesc;
    private String seriesAuthor;
    private String seriesClient;
    private List<String> seriesChannels;
    private String seriesPlatform;
    private String seriesClassId;
    private List<String> seriesTagIds;
    private String seriesKeywords;
    private String seriesCover;
    private List<String> workIds;
    private String updateTimestamp;
    private String operator;

    /**
     * webGalSeriesType sits last among the strings in both parcel methods, after operator and
     * before the two flags.
     */
    private String webGalSeriesType;

    private boolean like;  // 点赞状态字段
    private boolean favorite;  // 收藏状态字段

    /**
     * Each read matches the write at the same position. For example, seriesChannels is the sixth
     * value, so it must stay between seriesClient and seriesPlatform on both sides.
     */
    protected SeriesInfo(Parcel in) {
        id = in.readString();
        seriesName = in.readString();
        seriesDesc = in.readString();
        seriesAuthor = in.readString();
        seriesClient = in.readString();
        // createStringArrayList returns null when a null list was written, so the three list
        // fields may be null after unparceling.
        seriesChannels = in.createStringArrayList();
        seriesPlatform = in.readString();
        seriesClassId = in.readString();
        seriesTagIds = in.createStringArrayList();
        seriesKeywords = in.readString();
        seriesCover = in.readString();
        workIds = in.createStringArrayList();
        updateTimestamp = in.readString();
        operator = in.readString();
        webGalSeriesType = in.readString();
        // Flags travel as ints with 1 for true, so any other stored number reads as false.
        like = in.readInt() == 1;  // 从Parcel读取
        favorite = in.readInt() == 1;  // 从Parcel读取
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }


    /**
     * The platform calls createFromParcel to rebuild one object and newArray to size a typed array
     * for a batch.
     */
    public static final Creator<SeriesInfo> CREATOR = new Creator<SeriesInfo>() {
        @Override
        public SeriesInfo createFromParcel(Parcel in) {
            return new SeriesInfo(in);
        }

        @Override
        public SeriesInfo[] newArray(int size) {
            return new SeriesInfo[size];
        }
    };

    // Getter 和 Setter
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getSeriesName() { return seriesName; }
    public void setSeriesName(String seriesName) { this.seriesName = seriesName; }

    public String getSeriesDesc() { return seriesDesc; }
    public void setSeriesDesc(String seriesDesc) { this.seriesDesc = seriesDesc; }

    public String getSeriesAuthor() { return seriesAuthor; }
    public void setSeriesAuthor(String seriesAuthor) { this.seriesAuthor = seriesAuthor; }

    public String getSeriesClient() { return seriesClient; }
    public void setSeriesClient(String seriesClient) { this.seriesClient = seriesClient; }

    public List<String> getSeriesChannels() { return seriesChannels; }
    public void setSeriesChannels(List<String> seriesChannels) { this.seriesChannels = seriesChannels; }

    public String getSeriesPlatform() { return seriesPlatform; }
    public void setSeriesPlatform(String seriesPlatform) { this.seriesPlatform = seriesPlatform; }

    public String getSeriesClassId() { return seriesClassId; }
    public void setSeriesClassId(String seriesClassId) { this.seriesClassId = seriesClassId; }

    public List<String> getSeriesTagIds() { return seriesTagIds; }
    public void setSeriesTagIds(List<String> seriesTagIds) { this.seriesTagIds = seriesTagIds; }

    public String getSeriesKeywords() { return seriesKeywords; }
    public void setSeriesKeywords(String seriesKeywords) { this.seriesKeywords = seriesKeywords; }

    public String getSeriesCover() { return seriesCover; }
    public void setSeriesCover(String seriesCover) { this.seriesCover = seriesCover; }

    public List<String> getWorkIds() { return workIds; }
    public void setWorkIds(List<String> workIds) { this.workIds = workIds; }

    public String getUpdateTimestamp() { return updateTimestamp; }
    public void setUpdateTimestamp(String updateTimestamp) { this.updateTimestamp = updateTimestamp; }

    public String getOperator() { return operator; }
    public void setOperator(String operator) { this.operator = operator; }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(seriesName);
        dest.writeString(seriesDesc);
        dest.writeString(seriesAuthor);
        dest.writeString(seriesClient);
        // writeStringList accepts a null list and marks it, so the reader restores null.
        dest.writeStringList(seriesChannels);
        dest.writeString(seriesPlatform);
        dest.writeString(seriesClassId);
        dest.writeStringList(seriesTagIds);
        dest.writeString(seriesKeywords);
        dest.writeString(seriesCover);
        dest.writeStringList(workIds);
        dest.writeString(updateTimestamp);
        dest.writeString(operator);
        dest.writeString(webGalSeriesType);
        // Written after every string and list field, in the same order in which the constructor
        // reads like and favorite.
        dest.writeInt(like ? 1 : 0);  // 写入Parcel
        dest.writeInt(favorite ? 1 : 0);  // 写入Parcel
    }


    public String getWebGalSeriesType() {
        return webGalSeriesType;
    }

    public void setWebGalSeriesType(String webGalSeriesType) {
        this.webGalSeriesType = webGalSeriesType;
    }
}
