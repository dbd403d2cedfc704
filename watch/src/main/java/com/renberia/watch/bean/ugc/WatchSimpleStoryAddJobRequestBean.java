/*
 * Request body that pairs the main role's name with a SimpleUgcPackageArgBean of story choices;
 * both are set in the constructor and can be replaced later through the setters.
 */
package com.renberia.watch.bean.ugc;

public class WatchSimpleStoryAddJobRequestBean {

    private String mainRoleName;
    private SimpleUgcPackageArgBean ugcPackageArgData;

    /**
     * The argument bean is stored by reference, so changes made to it after this call are seen
     * through getUgcPackageArgData.
     */
    public WatchSimpleStoryAddJobRequestBean(String mainRoleName, SimpleUgcPackageArgBean ugcPackageArgData) {
        this.mainRoleName = mainRoleName;
        this.ugcPackageArgData = ugcPackageArgData;
    }

    public String getMainRoleName() {
        return mainRoleName;
    }

    public void setMainRoleName(String mainRoleName) {
        this.mainRoleName = mainRoleName;
    }

    public SimpleUgcPackageArgBean getUgcPackageArgData() {
        return ugcPackageArgData;
    }

    public void setUgcPackageArgData(SimpleUgcPackageArgBean ugcPackageArgData) {
        this.ugcPackageArgData = ugcPackageArgData;
    }
}
