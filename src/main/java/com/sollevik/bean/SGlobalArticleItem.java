package com.sollevik.bean;

import java.io.Serializable;

/**
 * A sub-item of a category; swturl is its page.
 */
public class SGlobalArticleItem implements Serializable {
    private String sid;
    private String stitle;
    private String swturl;

    public String getStitle() {
        return stitle;
    }

    public String getSwturl() {
        return swturl;
    }
}
