package com.sollevik.bean;

/**
 * The latest version the server offers; version is compared with the app's versionCode.
 */
public class Down {
    private String version;
    private String versionname;
    private String url;
    private String desc;

    public String getVersion() {
        return version;
    }

    public String getVersionname() {
        return versionname;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }
}
