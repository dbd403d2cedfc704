/*
 * Carries the same fourteen work fields as BroadcastRecommendWorkDto but is built in one step
 * through an all-fields constructor and prints its contents through toString. SideDeptInfo groups
 * a list of these objects under a BroadcastClass, and its own toString prints each element through
 * the toString here. Every field stays mutable through its setter after construction.
 */
package com.renberia.watch.bean.radio.recommend;

import java.util.List;

public class BroadcastWorkDto {

    private String id;
    private String workName;
    private String workDesc;
    private String workAuthor;
    private String workClient;
    private String workPlatform;
    private String workClassId;
    private List<String> workTagIds;
    private String workVipType;
    private String workKeywords;
    private String workCover;
    private String resourceId;
    private String webGalWorkType;
    private String seriesId;

    /**
     * Parameters follow the field declaration order exactly; thirteen of them are Strings, so
     * passing two in swapped positions, say workName and workDesc, compiles without error and
     * stores each in the other's field. Because this constructor is declared, Java adds no no-arg
     * one, so every instance is built through this call, with null accepted for any field.
     */
    public BroadcastWorkDto(String id, String workName, String workDesc, String workAuthor, String workClient, String workPlatform, String workClassId, List<String> workTagIds, String workVipType, String workKeywords, String workCover, String resourceId, String webGalWorkType, String seriesId) {
        this.id = id;
        this.workName = workName;
        this.workDesc = workDesc;
        this.workAuthor = workAuthor;
        this.workClient = workClient;
        this.workPlatform = workPlatform;
        this.workClassId = workClassId;
        // The list reference is stored as given, without a copy, so the caller and this object
        // share one list.
        this.workTagIds = workTagIds;
        this.workVipType = workVipType;
        this.workKeywords = workKeywords;
        this.workCover = workCover;
        this.resourceId = resourceId;
        this.webGalWorkType = webGalWorkType;
        this.seriesId = seriesId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getWorkDesc() {
        return workDesc;
    }

    public void setWorkDesc(String workDesc) {
        this.workDesc = workDesc;
    }

    public String getWorkAuthor() {
        return workAuthor;
    }

    public void setWorkAuthor(String workAuthor) {
        this.workAuthor = workAuthor;
    }

    public String getWorkClient() {
        return workClient;
    }

    public void setWorkClient(String workClient) {
        this.workClient = workClient;
    }

    public String getWorkPlatform() {
        return workPlatform;
    }

    public void setWorkPlatform(String workPlatform) {
        this.workPlatform = workPlatform;
    }

    public String getWorkClassId() {
        return workClassId;
    }

    public void setWorkClassId(String workClassId) {
        this.workClassId = workClassId;
    }

    public List<String> getWorkTagIds() {
        return workTagIds;
    }

    public void setWorkTagIds(List<String> workTagIds) {
        this.workTagIds = workTagIds;
    }

    public String getWorkVipType() {
        return workVipType;
    }

    public void setWorkVipType(String workVipType) {
        this.workVipType = workVipType;
    }

    public String getWorkKeywords() {
        return workKeywords;
    }

    public void setWorkKeywords(String workKeywords) {
        this.workKeywords = workKeywords;
    }

    public String getWorkCover() {
        return workCover;
    }

    public void setWorkCover(String workCover) {
        this.workCover = workCover;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getWebGalWorkType() {
        return webGalWorkType;
    }

    public void setWebGalWorkType(String webGalWorkType) {
        this.webGalWorkType = webGalWorkType;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while workTagIds is printed through the
        // list's own toString without quotes; a null string shows as 'null' in quotes and a null
        // list as bare null. For id "a1" and tags [t1, t2], the text begins
        // BroadcastWorkDto{id='a1', later contains workTagIds=[t1, t2], and ends with the seriesId
        // entry and a closing brace.
        return "BroadcastWorkDto{" +
                "id='" + id + '\'' +
                ", workName='" + workName + '\'' +
                ", workDesc='" + workDesc + '\'' +
                ", workAuthor='" + workAuthor + '\'' +
                ", workClient='" + workClient + '\'' +
                ", workPlatform='" + workPlatform + '\'' +
                ", workClassId='" + workClassId + '\'' +
                ", workTagIds=" + workTagIds +
                ", workVipType='" + workVipType + '\'' +
                ", workKeywords='" + workKeywords + '\'' +
                ", workCover='" + workCover + '\'' +
                ", resourceId='" + resourceId + '\'' +
                ", webGalWorkType='" + webGalWorkType + '\'' +
                ", seriesId='" + seriesId + '\'' +
                '}';
    }
}
