/*
 * Binds UserComment rows from item_comment: the face picture loads through Glide, and the name,
 * content and date go into three TextViews. addDatas appends comments and clearAdapter removes
 * them all at once; the rows have no click handling.
 */
package com.sollevik.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sollevik.R;
import com.sollevik.bean.UserComment;

import java.util.ArrayList;
import java.util.List;

/**
 * An article's comments: face, name, text and date.
 */
public class VideoCommentRecycleAdapter extends RecyclerView.Adapter<VideoCommentRecycleAdapter.CommentHolder> {
    private final Context context;
    /**
     * Comments are kept in the order they were added, and position n shows the n-th.
     */
    private final List<UserComment> comments = new ArrayList<>();

    public VideoCommentRecycleAdapter(Context context) {
        this.context = context;
    }

    /**
     * categorytitle is the article's title; the rows don't show it.
     */
    public void addDatas(List<UserComment> usercommentlist, String categorytitle) {
        // New comments are appended after any already shown, so showing another article's comments
        // needs clearAdapter first.
        comments.addAll(usercommentlist);
        notifyDataSetChanged();
    }

    public void clearAdapter() {
        comments.clear();
        notifyDataSetChanged();
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        UserComment comment = comments.get(position);
        // The face is loaded on every bind, so a recycled row gets the new comment's face instead
        // of keeping the previous one.
        Glide.with(context).load(comment.getUface()).into(holder.commentFaceIv);
        holder.commentNameTv.setText(comment.getUname());
        holder.commentContentTv.setText(comment.getUcontent());
        holder.commentDateTv.setText(comment.getUdate());
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Looks up the face, name, content and date views once per inflated row.
     */
    public static class CommentHolder extends RecyclerView.ViewHolder {
        ImageView commentFaceIv;
        TextView commentNameTv;
        TextView commentContentTv;
        TextView commentDateTv;

        public CommentHolder(View itemView) {
            super(itemView);
            commentFaceIv = itemView.findViewById(R.id.comment_face_iv);
            commentNameTv = itemView.findViewById(R.id.comment_name_tv);
            commentContentTv = itemView.findViewById(R.id.comment_content_tv);
            commentDateTv = itemView.findViewById(R.id.comment_date_tv);
        }
    }
}
