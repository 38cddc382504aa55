/*
 * Shows the gtitle of each category as a plain text row, painting the row at selectedPosition
 * white and every other row transparent.
 */
package com.sollevik.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.sollevik.R;
import com.sollevik.bean.GlobalArticleItem;

import java.util.ArrayList;

/**
 * The category titles of the disease library; the selected row stands out in white.
 */
public class DiseaseLibraryAdapter extends ArrayAdapter<String> {
    /**
     * -1 matches no position, so no row is highlighted until a selection is set.
     */
    private int selectedPosition = -1;

    public DiseaseLibraryAdapter(Context context, ArrayList<GlobalArticleItem> category) {
        super(context, android.R.layout.simple_list_item_1);
        for (GlobalArticleItem item : category) {
            add(item.getGtitle());
        }
    }

    public void setSelectedPosition(int position) {
        // This doesn't notify the adapter, so the new highlight appears only when the rows are
        // drawn again, for example after notifyDataSetChanged.
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Every row's background is set in both cases, because a reused row may still carry the
        // white from an earlier position.
        view.setBackgroundColor(position == selectedPosition ? getContext().getResources().getColor(R.color.white) : Color.TRANSPARENT);
        return view;
    }
}
