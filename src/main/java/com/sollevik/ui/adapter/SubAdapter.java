/*
 * Lists the stitle of every SGlobalArticleItem in groups.get(groupIndex) as plain text rows.
 * groupIndex must lie within groups, or get throws IndexOutOfBoundsException.
 */
package com.sollevik.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.sollevik.bean.SGlobalArticleItem;

import java.util.ArrayList;

/**
 * The sub-item titles of one category, the group at groupIndex.
 */
public class SubAdapter extends ArrayAdapter<String> {

    public SubAdapter(Context context, ArrayList<ArrayList<SGlobalArticleItem>> groups, int groupIndex) {
        super(context, android.R.layout.simple_list_item_1);
        for (SGlobalArticleItem item : groups.get(groupIndex)) {
            add(item.getStitle());
        }
    }
}
