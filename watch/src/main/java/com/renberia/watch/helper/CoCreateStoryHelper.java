/*
 * Holds one shared set of story parameters, which callers set and read through plain accessors,
 * plus a lazily fetched UGC config. The config request starts when the enum constant is first
 * initialised. getUGCConfig returns whatever has arrived so far, which is null until a request
 * succeeds. clear resets every parameter to an empty string, not null.
 */
package com.renberia.watch.helper;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.renberia.watch.api.UgcAPI;
import com.renberia.watch.bean.ugc.UgcConfigBean;

public enum CoCreateStoryHelper {
    INSTANCE;

    private final static String TAG = "CoCreateStoryHelper";

    /**
     * Written only from the request's success callback, so a failed request leaves it null.
     */
    private UgcConfigBean mUgcConfigBean;

    private String name;

    private String gender;

    private String character;

    private String job;

    private String spaceArg;

    private String timeArg;

    private String plotArg;

    CoCreateStoryHelper() {
        getUGCConfig();
    }


    /**
     * Sends a new request on each call while nothing is cached and returns without waiting, so a
     * caller right after initialisation can get null.
     */
    public UgcConfigBean getUGCConfig() {
        if (mUgcConfigBean == null) {
            QiWuService.getInstance().getRequestAPI(UgcAPI.class).queryUGCConfig(new APICallback<UgcConfigBean>() {
                @Override
                public void onSuccess(UgcConfigBean bean) {
                    mUgcConfigBean = bean;
                }

                @Override
                public void onError(ErrorInfo errorInfo) {

                }
            });
        }
        return mUgcConfigBean;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getSpaceArg() {
        return spaceArg;
    }

    public void setSpaceArg(String spaceArg) {
        this.spaceArg = spaceArg;
    }

    public String getTimeArg() {
        return timeArg;
    }

    public void setTimeArg(String timeArg) {
        this.timeArg = timeArg;
    }

    public String getPlotArg() {
        return plotArg;
    }

    public void setPlotArg(String plotArg) {
        this.plotArg = plotArg;
    }

    public void clear() {
        // Empty strings, not null, so getters called after clear return "".
        name = "";
        gender = "";
        character = "";
        job = "";
        spaceArg = "";
        timeArg = "";
        plotArg = "";
    }
}
