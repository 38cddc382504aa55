/*
 * Phone, web address and company address as the server answers them under aboutme in MainModel;
 * getters only.
 */
package com.sollevik.bean;

public class Aboutme {
    private String phone;
    private String web;
    private String companyaddress;

    public String getPhone() {
        return phone;
    }

    public String getWeb() {
        return web;
    }

    public String getCompanyaddress() {
        return companyaddress;
    }
}
