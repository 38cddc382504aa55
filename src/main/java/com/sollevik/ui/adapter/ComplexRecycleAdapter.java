/*
 * Binds ArticleItem rows from item_article, loading each picture with Glide, and on a tap starts
 * DetailActivity with the article's fields as extras. When it is built with isComplex and attached
 * to a GridLayoutManager, it installs a span lookup so the first cell fills the whole row.
 * Subclasses reuse the binding and click path, and they may set categorytitle to fix the title
 * passed on.
 */
package com.sollevik.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sollevik.R;
import com.sollevik.bean.ArticleItem;
import com.sollevik.ui.activity.DetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Articles with picture and title; a tap opens the article in DetailActivity. In a grid, a complex
 * list shows its first article across the whole row and the others two to a row.
 */
public class ComplexRecycleAdapter extends RecyclerView.Adapter<ComplexRecycleAdapter.ArticleHolder> {
    /**
     * It is protected so subclasses can use it; the horizontal video adapter reads display metrics
     * from it.
     */
    protected Context context;
    private final boolean isComplex;
    private final List<ArticleItem> articles = new ArrayList<>();
    /**
     * The title DetailActivity shows; null: the article's category title.
     */
    protected String categorytitle;

    public ComplexRecycleAdapter(Context context, boolean isComplex) {
        this.context = context;
        this.isComplex = isComplex;
    }

    public void addDatas(List<ArticleItem> list) {
        articles.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAdapter() {
        articles.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // This is checked only on attach, because the lookup needs the manager. A non-grid
        // manager, or isComplex false, leaves the spans as they are.
        if (isComplex && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 2, position 0 takes 2 spans and every other position
                    // takes 1, so two sit side by side; with a span count of 4 they take 4 and 2.
                    return position == 0 ? manager.getSpanCount() : manager.getSpanCount() / 2;
                }
            });
        }
    }

    @Override
    public ArticleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArticleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article, parent, false));
    }

    @Override
    public void onBindViewHolder(ArticleHolder holder, int position) {
        // The item is final, so the click listener captures the article bound at this position.
        final ArticleItem item = articles.get(position);
        holder.articleTitleTv.setText(item.getAtitle());
        Glide.with(context).load(item.getApubheadpicurl()).into(holder.articleIv);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("aid", item.getAid());
                intent.putExtra("atitle", item.getAtitle());
                intent.putExtra("adesc", item.getDdesc());
                intent.putExtra("aphoto", item.getApubheadpicurl());
                intent.putExtra("alink", item.getAlink());
                intent.putExtra("gstyle", item.getGstyle());
                // When categorytitle is null, the extra is the article's own gtitle with a fixed
                // suffix appended.
                intent.putExtra("categorygtitle", categorytitle != null ? categorytitle : item.getGtitle() + "详情");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    /**
     * It is public and static so subclasses can return it from onCreateViewHolder, and it looks up
     * the picture and title views once per inflated row.
     */
    public static class ArticleHolder extends RecyclerView.ViewHolder {
        ImageView articleIv;
        TextView articleTitleTv;

        public ArticleHolder(View itemView) {
            super(itemView);
            articleIv = itemView.findViewById(R.id.article_iv);
            articleTitleTv = itemView.findViewById(R.id.article_title_tv);
        }
    }
}
