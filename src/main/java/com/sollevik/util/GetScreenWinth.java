package com.sollevik.util;

import android.app.Activity;

/**
 * Screen size.
 */
public class GetScreenWinth {
    /**
     * The screen height in px.
     */
    public static int getHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
