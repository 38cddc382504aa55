/*
 * Read-only holder whose fields are all strings, numbers included, so callers parse values such as
 * dscore, dwidth and dheight themselves. It serves both as the doctord answer and as the rows of
 * categoryd in MainModel, and it nests further Doctor rows in infolist. The four lists start
 * empty, so they are not null unless whatever fills the object sets them so.
 */
package com.sollevik.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A doctor with his articles (infolist, each a Doctor row), tags, schedule dates and videos.
 */
public class Doctor {
    private String did;
    private String dname;
    private String dposition;
    private String dasknumber;
    private String dpeoplehot;
    private String dhospital;
    private String dsection;
    private String dscore;
    private String dtitle;
    private String ddesc;
    private String dimgurl;
    private String dbigimg;
    private String dbusinesslink;
    private String dlink;
    private String dwidth;
    private String dheight;
    private String gstyle;
    private String gtitle;
    /**
     * Same type as its owner, so each row may carry its own nested rows; the getter hands out this
     * list itself, not a copy.
     */
    private List<Doctor> infolist = new ArrayList<>();
    private List<String> ducomment = new ArrayList<>();
    private List<String> dschedulingdatelist = new ArrayList<>();
    /**
     * Holds ArticleItem, not Doctor, so video rows use the article fields such as aid and alink.
     */
    private List<ArticleItem> relevantvideo = new ArrayList<>();

    public String getDid() {
        return did;
    }

    public String getDname() {
        return dname;
    }

    public String getDposition() {
        return dposition;
    }

    public String getDasknumber() {
        return dasknumber;
    }

    public String getDpeoplehot() {
        return dpeoplehot;
    }

    public String getDhospital() {
        return dhospital;
    }

    public String getDsection() {
        return dsection;
    }

    public String getDscore() {
        return dscore;
    }

    public String getDtitle() {
        return dtitle;
    }

    public String getDdesc() {
        return ddesc;
    }

    public String getDimgurl() {
        return dimgurl;
    }

    public String getDbigimg() {
        return dbigimg;
    }

    public String getDbusinesslink() {
        return dbusinesslink;
    }

    public String getDlink() {
        return dlink;
    }

    public String getDwidth() {
        return dwidth;
    }

    public String getDheight() {
        return dheight;
    }

    public String getGstyle() {
        return gstyle;
    }

    public String getGtitle() {
        return gtitle;
    }

    public List<Doctor> getInfolist() {
        return infolist;
    }

    public List<String> getDucomment() {
        return ducomment;
    }

    public List<String> getDschedulingdatelist() {
        return dschedulingdatelist;
    }

    public List<ArticleItem> getRelevantvideo() {
        return relevantvideo;
    }
}
