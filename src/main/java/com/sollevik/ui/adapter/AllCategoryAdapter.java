/*
 * Lists category items in the platform's one-line text row, showing each gtitle. A tap on a row
 * calls ActivityGoto.style with the code "17", that title and the category's gid.
 */
package com.sollevik.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sollevik.bean.ActivityGoto;
import com.sollevik.bean.GlobalArticleItem;

import java.util.ArrayList;

/**
 * One cell a category, its title; a tap opens the hot articles of that category.
 */
public class AllCategoryAdapter extends ArrayAdapter<GlobalArticleItem> {

    public AllCategoryAdapter(Context context, ArrayList<GlobalArticleItem> category) {
        super(context, android.R.layout.simple_list_item_1, category);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class inflates or reuses the simple_list_item_1 row, whose root is a TextView,
        // and the text it sets from toString is then replaced with the title.
        View view = super.getView(position, convertView, parent);
        final GlobalArticleItem item = getItem(position);
        ((TextView) view).setText(item.getGtitle());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityGoto.style(getContext(), "17", item.getGtitle(), item.getGid());
            }
        });
        return view;
    }
}
