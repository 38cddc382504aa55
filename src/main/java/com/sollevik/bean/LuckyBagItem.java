package com.sollevik.bean;

/**
 * A lucky bag card; lcard is its state (2/4 apply, 3/5 expired, 6 convertible) and lstate the text shown.
 */
public class LuckyBagItem {
    private String lid;
    private String ltitle;
    private String lcard;
    private String lstate;
    private String lapplyimg;
    private String lapplyheight;
    private String lapplywidth;

    public String getLid() {
        return lid;
    }

    public String getLtitle() {
        return ltitle;
    }

    public String getLcard() {
        return lcard;
    }

    public String getLstate() {
        return lstate;
    }

    public String getLapplyimg() {
        return lapplyimg;
    }

    public String getLapplyheight() {
        return lapplyheight;
    }

    public String getLapplywidth() {
        return lapplywidth;
    }
}
