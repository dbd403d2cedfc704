/*
 * Models one row of a list, whose kind is given by the type field using the five TYPE_ constants
 * from 1 to 5. The constructor fills the type, the label used to match the classification request,
 * the label shown to the user and a broadcast work. The recommendation, class id, banner and the
 * two show flags are set afterwards through setters and stay null or false until then.
 */
package com.renberia.watch.bean.radio;

import com.renberia.watch.bean.HomeConfigBean;
import com.renberia.watch.bean.RecommendationBean;
import com.renberia.watch.bean.radio.recommend.BroadcastWorkDto;

public class AnimatedPictureBookBean {
    public static final int TYPE_COMMEND = 1;//推荐
    public static final int TYPE_CLASSIFY = 2;//分类,根据本标签名称区分
    public static final int TYPE_TITLE = 3;//分类标题
    public static final int TYPE_CONTENT = 4;//内容item
    public static final int TYPE_BANNER = 5;//Banner
    /**
     * Nothing checks that type is one of the TYPE_ constants; both the constructor and setType
     * accept any int.
     */
    private int type;
    //匹配分类接口
    private String labelName;
    /**
     * Kept apart from labelName, so the shown text can differ from the value used to match the
     * classification request.
     */
    private String showedLabelName;
    //分类标题显示标签名 或者 更多
    private boolean isShowClassify;
    /**
     * Protected, unlike the other fields, so subclasses and classes in this package can read or
     * write it directly as well as through setShowMore.
     */
    protected boolean isShowMore;
    private RecommendationBean recommendationBean;
    private String classId;
    private BroadcastWorkDto broadcastCollection;
    /**
     * Holds a BannerDTO nested in HomeConfigBean, not a whole HomeConfigBean.
     */
    private HomeConfigBean.BannerDTO homeConfigBean;

    public AnimatedPictureBookBean(int type, String labelName, String showedLabelName, BroadcastWorkDto broadcastCollection) {
        this.type = type;
        this.labelName = labelName;
        this.showedLabelName = showedLabelName;
        this.broadcastCollection = broadcastCollection;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public HomeConfigBean.BannerDTO getHomeConfigBean() {
        return homeConfigBean;
    }

    public void setHomeConfigBean(HomeConfigBean.BannerDTO homeConfigBean) {
        this.homeConfigBean = homeConfigBean;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public RecommendationBean getRecommendationBean() {
        return recommendationBean;
    }

    public void setRecommendationBean(RecommendationBean recommendationBean) {
        this.recommendationBean = recommendationBean;
    }

    public boolean isShowClassify() {
        return isShowClassify;
    }

    public void setShowClassify(boolean showClassify) {
        isShowClassify = showClassify;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getShowedLabelName() {
        return showedLabelName;
    }

    public void setShowedLabelName(String showedLabelName) {
        this.showedLabelName = showedLabelName;
    }

    public BroadcastWorkDto getBroadcastCollection() {
        return broadcastCollection;
    }

    public void setBroadcastCollection(BroadcastWorkDto broadcastCollection) {
        this.broadcastCollection = broadcastCollection;
    }

}
