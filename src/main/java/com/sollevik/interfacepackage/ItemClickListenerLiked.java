package com.sollevik.interfacepackage;

import android.view.View;
import android.widget.TextView;

import com.sollevik.bean.ArticleItem;

/**
 * A tap on a video page's like button; likeCountTv is that page's like counter.
 */
public interface ItemClickListenerLiked {
    void Onclick(View v, ArticleItem item, TextView likeCountTv);
}
