/*
 * Bundles what a player needs to start one work. Its id, name and cover are set once by the
 * constructor and are read-only after that. An intro, labels, a recommend flag and a
 * recommendation are set afterwards through setters.
 */
package com.renberia.watch.bean.radio;

import com.renberia.watch.bean.RecommendationBean;
import java.io.Serializable;
import java.util.List;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class RadioPlayParameter implements Serializable {
    private String intro;
    private List<String> labels;
    private boolean recommend;
    private RecommendationBean recommendationBean;
    private String workId;
    private String workName;
    private String cover;

        /**
         * This is the only way to set workId, workName and cover. The other four fields stay null
         * or false until their setters run.
         */
        public RadioPlayParameter(String workId, String workName, String cover) {
            this.workId = workId;
            this.workName = workName;
            this.cover = cover;
        }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public RecommendationBean getRecommendationBean() {
        return recommendationBean;
    }

    public void setRecommendationBean(RecommendationBean recommendationBean) {
        this.recommendationBean = recommendationBean;
    }

    public String getWorkId() {
        return workId;
    }

    public String getWorkName() {
        return workName;
    }

    public String getCover() {
        return cover;
    }
}
