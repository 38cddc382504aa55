package com.sollevik.constans;

public class Content {
    /**
     * Sent by MyApplication when a location fix arrives.
     */
    public static final String LOCATION_BCR = "com.sollevik.LOCATION_BCR";
}
