package com.sollevik.ui.adapter;

import android.content.Context;

import com.sollevik.bean.ArticleItem;

import java.util.List;

/**
 * The videos related to an article; each opens under the article's own title.
 */
public class VideoRelatedRecycleAdapter extends ComplexRecycleAdapter {

    public VideoRelatedRecycleAdapter(Context context) {
        super(context, false);
    }

    public void addDatas(List<ArticleItem> likevideo, String categorytitle) {
        this.categorytitle = categorytitle;
        addDatas(likevideo);
    }
}
