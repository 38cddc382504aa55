/*
 * Holds aid, atitle, ddesc, apubheadpicurl, alink, gstyle, gtitle and alikenumber, all as text,
 * with getters only. Lists arrive as articleItem and likevideo in MainModel, and alikenumber must
 * be parsed before any counting.
 */
package com.sollevik.bean;

/**
 * An article or video. The server also answers an article's counters (articledetail) with it.
 */
public class ArticleItem {
    private String aid;
    private String atitle;
    private String ddesc;
    private String apubheadpicurl;
    private String alink;
    private String gstyle;
    private String gtitle;
    private String alikenumber;

    public String getAid() {
        return aid;
    }

    public String getAtitle() {
        return atitle;
    }

    public String getDdesc() {
        return ddesc;
    }

    public String getApubheadpicurl() {
        return apubheadpicurl;
    }

    public String getAlink() {
        return alink;
    }

    public String getGstyle() {
        return gstyle;
    }

    public String getGtitle() {
        return gtitle;
    }

    public String getAlikenumber() {
        return alikenumber;
    }
}
