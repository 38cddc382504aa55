/*
 * Mutable holder of five strings. MyApplication reads and writes each of them to the "user"
 * preferences file, and a server answer carries one as user in MainModel. Every field is null
 * until set; getLoginInfo sets all five, to "" when absent.
 */
package com.sollevik.bean;

/**
 * The logged-in user. A uid that is not a number above 0 means nobody is logged in.
 */
public class User {
    private String uid;
    private String uname;
    private String upwd;
    private String uface;
    private String utelphone;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUpwd() {
        return upwd;
    }

    public void setUpwd(String upwd) {
        this.upwd = upwd;
    }

    public String getUface() {
        return uface;
    }

    public void setUface(String uface) {
        this.uface = uface;
    }

    public String getUtelphone() {
        return utelphone;
    }

    public void setUtelphone(String utelphone) {
        this.utelphone = utelphone;
    }
}
