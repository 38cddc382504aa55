/*
 * Connects AllCategoryFragment's grid and search text fields to the views with ids head_gv_pic and
 * search_tv in the given source, and clears both fields again on unbind.
 */
package com.sollevik.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollevik.R;

public class AllCategoryFragment$$ViewBinder<T extends AllCategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, so both views must exist in
    // the inflated layout.
    view = finder.findRequiredView(source, R.id.head_gv_pic, "field 'headGvPic'");
    target.headGvPic = finder.castView(view, R.id.head_gv_pic, "field 'headGvPic'");
    view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv'");
    target.searchTv = finder.castView(view, R.id.search_tv, "field 'searchTv'");
  }

  @Override
  public void unbind(T target) {
    target.headGvPic = null;
    target.searchTv = null;
  }
}
