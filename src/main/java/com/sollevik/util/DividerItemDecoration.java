package com.sollevik.util;

import android.content.Context;

/**
 * The grid's lines: one decoration for the rows (VERTICAL), one for the columns (HORIZONTAL).
 */
public class DividerItemDecoration extends DividerRVDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
