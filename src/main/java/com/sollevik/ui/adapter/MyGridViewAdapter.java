/*
 * Shows each string of dates in an item_date cell, whose root must be a TextView. A tap on any
 * cell starts WebViewActivity with businessLink as its "alink" extra.
 */
package com.sollevik.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollevik.R;
import com.sollevik.ui.activity.WebViewActivity;

import java.util.ArrayList;

/**
 * A doctor's schedule dates, a cell each; a date opens the booking link.
 */
public class MyGridViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<String> dates;
    private final String businessLink;

    public MyGridViewAdapter(Context context, ArrayList<String> dates, String businessLink) {
        this.context = context;
        // The caller's list is kept by reference, so changes the caller makes to it show only
        // after the adapter is notified.
        this.dates = dates;
        this.businessLink = businessLink;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(dates.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // Every date passes the same link, and the date that was tapped isn't sent.
                intent.putExtra("alink", businessLink);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }
}
