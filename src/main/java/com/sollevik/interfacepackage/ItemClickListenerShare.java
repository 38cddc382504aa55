package com.sollevik.interfacepackage;

import android.view.View;

import com.sollevik.bean.ArticleItem;

/**
 * A tap on a video page's share button.
 */
public interface ItemClickListenerShare {
    void Onclick(View v, ArticleItem item);
}
