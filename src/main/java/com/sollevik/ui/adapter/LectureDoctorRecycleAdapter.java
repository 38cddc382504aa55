package com.sollevik.ui.adapter;

import android.content.Context;

/**
 * The hot articles, one to a row; a tap opens the article in DetailActivity.
 */
public class LectureDoctorRecycleAdapter extends ComplexRecycleAdapter {

    public LectureDoctorRecycleAdapter(Context context) {
        super(context, false);
    }
}
