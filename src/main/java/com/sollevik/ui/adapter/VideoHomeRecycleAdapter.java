package com.sollevik.ui.adapter;

import android.content.Context;

/**
 * The cells of the video grid; a tap opens the video in DetailActivity.
 */
public class VideoHomeRecycleAdapter extends ComplexRecycleAdapter {

    public VideoHomeRecycleAdapter(Context context) {
        super(context, false);
    }
}
