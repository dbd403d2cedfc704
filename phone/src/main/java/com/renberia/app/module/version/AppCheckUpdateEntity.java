package com.renberia.app.module.version;

/**
 * The appCheckUpdate hint: the newest version and where to get it.
 */
public class AppCheckUpdateEntity {
    private AppCheckUpdate appCheckUpdate;

    public AppCheckUpdate getAppCheckUpdate() {
        return appCheckUpdate;
    }

    public static class AppCheckUpdate {
        private String title;
        private String des;
        private String curVersion;
        private String urlNewversion;

        public String getTitle() {
            return title;
        }

        public String getDes() {
            return des;
        }

        public String getCurVersion() {
            return curVersion;
        }

        public String getUrlNewversion() {
            return urlNewversion;
        }
    }
}
