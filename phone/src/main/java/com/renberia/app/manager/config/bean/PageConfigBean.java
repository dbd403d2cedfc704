/*
 * Nests page settings as PageConfigBean, then HomePageConfig, then StartupScreen with its image
 * string and progress bar position. Only getters exist and each level starts null, so a chained
 * read must check every step for null.
 */
package com.renberia.app.manager.config.bean;

public class PageConfigBean {

    private HomePageConfig homePageConfig;

    public HomePageConfig getHomePageConfig() {
        return homePageConfig;
    }

    public final static class StartupScreen {
        private String startupScreenImg;
        private float progressBarLocation;

        public String getStartupScreenImg() {
            return startupScreenImg;
        }

        public float getProgressBarLocation() {
            return progressBarLocation;
        }
    }

    public final static class HomePageConfig {
        private StartupScreen startupScreen;

        public StartupScreen getStartupScreen() {
            return startupScreen;
        }
    }
}
