/*
 * The uname, uface, ucontent and udate of one comment as text; a list arrives as usercommentlist
 * in MainModel.
 */
package com.sollevik.bean;

public class UserComment {
    private String uname;
    private String uface;
    private String ucontent;
    private String udate;

    public String getUname() {
        return uname;
    }

    public String getUface() {
        return uface;
    }

    public String getUcontent() {
        return ucontent;
    }

    public String getUdate() {
        return udate;
    }
}
