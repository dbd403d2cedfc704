/*
 * Holds one recommended work as plain mutable fields, thirteen strings and a list of tag ids, with
 * only the default constructor, so an instance starts with every field null and is filled through
 * its setters. The field set matches BroadcastWorkDto one for one, but this class has no
 * all-fields constructor and no toString override, so printing it gives Object's default
 * class-and-hash text.
 */
package com.renberia.watch.bean.radio.recommend;

import java.util.List;

public class BroadcastRecommendWorkDto {

    private String id;
    private String workName;
    private String workDesc;
    private String workAuthor;
    private String workClient;
    private String workPlatform;
    private String workClassId;
    /**
     * The only non-string field; it stays null until setWorkTagIds is called, so readers must
     * handle a null list as well as an empty one.
     */
    private List<String> workTagIds;
    private String workVipType;
    private String workKeywords;
    private String workCover;
    private String resourceId;
    private String webGalWorkType;
    private String seriesId;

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

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes tags changes
     * this object's tags too.
     */
    public List<String> getWorkTagIds() {
        return workTagIds;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list by the caller show up here.
     */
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
}
