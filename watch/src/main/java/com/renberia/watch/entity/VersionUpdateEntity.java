package com.renberia.watch.entity;

import java.io.Serializable;

/**
 * The app version on the server: the newest version, the oldest version still allowed (an older install
 * must update), where to get it and what changed.
 */
public class VersionUpdateEntity implements Serializable {

    private String version;
    private String version_allowed;
    private String url;
    private String description;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion_allowed() {
        return version_allowed;
    }

    public void setVersion_allowed(String version_allowed) {
        this.version_allowed = version_allowed;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
