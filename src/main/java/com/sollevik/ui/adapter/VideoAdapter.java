/*
 * Binds ArticleItem entries to item_video pages. Each page sets up the MyDouYinPlayer with the
 * article's alink, loads the head picture into the player's poster view, and fills in the title
 * and like count. The like, comment and share views take no action themselves; each forwards the
 * bound item to its own listener, and the like listener also receives the like-count TextView.
 */
package com.sollevik.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sollevik.R;
import com.sollevik.bean.ArticleItem;
import com.sollevik.interfacepackage.ItemClickListenerComment;
import com.sollevik.interfacepackage.ItemClickListenerLiked;
import com.sollevik.interfacepackage.ItemClickListenerShare;
import com.sollevik.ui.view.MyDouYinPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The video feed, one full-screen page an article: its video (the picture as cover), title, like
 * count and the like, comment and share buttons.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {
    private final Context context;
    private final List<ArticleItem> articles = new ArrayList<>();
    /**
     * Any of these listeners may stay null, and a tap on that listener's view then does nothing.
     */
    private ItemClickListenerComment commentListener;
    private ItemClickListenerLiked likeListener;
    private ItemClickListenerShare shareListener;

    public VideoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends a copy of the list: the caller reuses it.
     */
    public void addDatas(ArrayList<ArticleItem> list) {
        // Items are appended after those already held, so call clearAdapter first to replace the
        // feed.
        articles.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAdapter() {
        articles.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListenerComment(ItemClickListenerComment listener) {
        commentListener = listener;
    }

    public void setOnItemClickListenerLike(ItemClickListenerLiked listener) {
        likeListener = listener;
    }

    public void setOnItemClickListenerShare(ItemClickListenerShare listener) {
        shareListener = listener;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final VideoHolder holder, int position) {
        final ArticleItem item = articles.get(position);
        // This runs on every bind, so a recycled page is pointed at the new article's link; the
        // second argument is an empty title.
        holder.jzVideo.setUp(item.getAlink(), "");
        Glide.with(context).load(item.getApubheadpicurl()).into(holder.jzVideo.posterImageView);
        holder.titleTv.setText(item.getAtitle());
        holder.likeTv.setText(item.getAlikenumber());
        // holder and item are final so each listener captures this bind's article and like
        // TextView, and the next bind replaces the listeners.
        holder.likeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener fields are read at tap time, so listeners set after binding still
                // take effect.
                if (likeListener != null) {
                    likeListener.Onclick(v, item, holder.likeTv);
                }
            }
        });
        holder.commentIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentListener != null) {
                    commentListener.Onclick(v, item);
                }
            }
        });
        holder.shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.Onclick(v, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    /**
     * It is public and static, and it finds the page's views once per inflation; the jzVideo view
     * must be a MyDouYinPlayer or the cast throws.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        MyDouYinPlayer jzVideo;
        TextView titleTv;
        TextView likeTv;
        View likeIv;
        View commentIv;
        View shareIv;

        public VideoHolder(View itemView) {
            super(itemView);
            jzVideo = (MyDouYinPlayer) itemView.findViewById(R.id.jzVideo);
            titleTv = itemView.findViewById(R.id.video_title_tv);
            likeTv = itemView.findViewById(R.id.video_like_tv);
            likeIv = itemView.findViewById(R.id.video_like_iv);
            commentIv = itemView.findViewById(R.id.video_comment_iv);
            shareIv = itemView.findViewById(R.id.video_share_iv);
        }
    }
}
