/*
 * A category that, like its SGlobalArticleItem entries, is Serializable, so it can be put whole
 * into an Intent or Bundle; it arrives in MainModel as category.
 */
package com.sollevik.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A category with its sub-items.
 */
public class GlobalArticleItem implements Serializable {
    private String gid;
    private String gtitle;
    private ArrayList<SGlobalArticleItem> sglobalarticleitem = new ArrayList<>();

    public String getGid() {
        return gid;
    }

    public String getGtitle() {
        return gtitle;
    }

    public ArrayList<SGlobalArticleItem> getSglobalarticleitem() {
        return sglobalarticleitem;
    }
}
