package com.sollevik.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The video player of a feed page (JiaoZi's standard player); tells its listener when a video has
 * played to its end.
 */
public class MyDouYinPlayer extends JzvdStd {
    private OnItemClickListener finishListener;

    public MyDouYinPlayer(Context context) {
        super(context);
    }

    public MyDouYinPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFinishListerer(OnItemClickListener listener) {
        finishListener = listener;
    }

    /**
     * Stops and releases the playing video.
     */
    public void release() {
        releaseAllVideos();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (finishListener != null) {
            finishListener.onItemClick();
        }
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
