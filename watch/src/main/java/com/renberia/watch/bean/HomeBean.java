/*
 * Holds one entry built on BaseBean: a list of RecommendTagBean items, a tag string, a
 * RecommendationBean, a HomeConfigBean and a separate area-settings object nested in
 * HomeConfigBean. Each field is set and read on its own, with no checks or links between them.
 */
package com.renberia.watch.bean;

import java.util.List;

public class HomeBean extends BaseBean
{
    private List<RecommendTagBean> list;

    private String tag;
    private RecommendationBean recommendationBean;
    private HomeConfigBean homeConfigBean;
    /**
     * Kept apart from homeConfigBean, so setting one does not change the other.
     */
    private HomeConfigBean.RecommendationAreaSettingsDTO recommendationAreaSettingsDTO;

    public HomeConfigBean.RecommendationAreaSettingsDTO getRecommendationAreaSettingsDTO()
    {
        return recommendationAreaSettingsDTO;
    }

    public void setRecommendationAreaSettingsDTO(HomeConfigBean.RecommendationAreaSettingsDTO recommendationAreaSettingsDTO)
    {
        this.recommendationAreaSettingsDTO = recommendationAreaSettingsDTO;
    }

    public String getTag()
    {
        return tag;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    public RecommendationBean getRecommendationBean()
    {
        return recommendationBean;
    }

    public void setRecommendationBean(RecommendationBean recommendationBean)
    {
        this.recommendationBean = recommendationBean;
    }

    public HomeConfigBean getHomeConfigBean()
    {
        return homeConfigBean;
    }

    public void setHomeConfigBean(HomeConfigBean homeConfigBean)
    {
        this.homeConfigBean = homeConfigBean;
    }

    /**
     * Leaves every field declared in this class null.
     */
    public HomeBean()
    {

    }

    /**
     * Returns this so an entry can be made and typed in one expression, such as new
     * HomeBean().setType(t). The narrowed return type keeps the result a HomeBean.
     */
    @Override
    public HomeBean setType(int type)
    {
        this.type = type;
        return this;
    }

    public List<RecommendTagBean> getList()
    {
        return list;
    }

    public void setList(List<RecommendTagBean> list)
    {
        this.list = list;
    }
}
