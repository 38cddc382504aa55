/*
 * Binds LuckyBagItem cards from item_card_bag, loading the apply image with Glide and showing the
 * title and state. A tap hands six of the bag's fields to the single OnItemClickListener set
 * through setOnItemClickListener; the adapter itself starts nothing.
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
import com.sollevik.bean.LuckyBagItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The lucky bags, a card each with picture, title and state; a tap hands the card to the listener.
 */
public class MyCardBagAdapter extends RecyclerView.Adapter<MyCardBagAdapter.CardHolder> {
    private final Context context;
    private final List<LuckyBagItem> bags = new ArrayList<>();
    /**
     * This stays null until it is set, and taps before then are ignored.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * The arguments come from the bag in this order: card, id, title, apply image, apply
         * height and apply width, all as strings.
         */
        void onLClick(String lcard, String lid, String ltitle, String lapplyimg, String lapplyheight, String lapplywidth);
    }

    public MyCardBagAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void addDatas(List<LuckyBagItem> list) {
        bags.addAll(list);
        // This appends, so to replace the bags call clearAdapter first.
        notifyDataSetChanged();
    }

    public void clearAdapter() {
        bags.clear();
        notifyDataSetChanged();
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_bag, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        final LuckyBagItem bag = bags.get(position);
        Glide.with(context).load(bag.getLapplyimg()).into(holder.cardIv);
        holder.titleTv.setText(bag.getLtitle());
        holder.stateTv.setText(bag.getLstate());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so a listener set after binding still gets the
                // taps.
                if (listener != null) {
                    listener.onLClick(bag.getLcard(), bag.getLid(), bag.getLtitle(), bag.getLapplyimg(), bag.getLapplyheight(), bag.getLapplywidth());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return bags.size();
    }

    /**
     * Looks up the picture, title and state views once per inflated card.
     */
    static class CardHolder extends RecyclerView.ViewHolder {
        ImageView cardIv;
        TextView titleTv;
        TextView stateTv;

        CardHolder(View itemView) {
            super(itemView);
            cardIv = itemView.findViewById(R.id.card_iv);
            titleTv = itemView.findViewById(R.id.card_title_tv);
            stateTv = itemView.findViewById(R.id.card_state_tv);
        }
    }
}
