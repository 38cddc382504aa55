package com.sollevik.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sollevik.bean.ArticleItem;

import java.util.List;

/**
 * A doctor's videos side by side, two to a screen; a tap opens the video's detail.
 */
public class DoctorVideoHorizontalAdapter extends ComplexRecycleAdapter {

    public DoctorVideoHorizontalAdapter(List<ArticleItem> relevantvideo, Context context) {
        super(context, false);
        addDatas(relevantvideo);
    }

    @Override
    public ArticleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ArticleHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.itemView.getLayoutParams().width = context.getResources().getDisplayMetrics().widthPixels / 2;
        return holder;
    }
}
