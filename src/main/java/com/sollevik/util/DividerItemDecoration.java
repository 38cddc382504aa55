package com.sollevik.util;

import android.content.Context;

/**
 * The grid's lines: one decoration for the rows (1), one for the columns (0).
 */
public class DividerItemDecoration extends DividerRVDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
