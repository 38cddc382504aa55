/*
 * An mid and mtitle pair, listed as medicalscreening in MainModel.
 */
package com.sollevik.bean;

public class MedicalScreening {
    private String mid;
    private String mtitle;

    public String getMid() {
        return mid;
    }

    public String getMtitle() {
        return mtitle;
    }
}
