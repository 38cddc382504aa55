package com.sollevik.interfacepackage;

import android.view.View;

import com.sollevik.bean.ArticleItem;

/**
 * A tap on a video page's comment button.
 */
public interface ItemClickListenerComment {
    void Onclick(View v, ArticleItem item);
}
