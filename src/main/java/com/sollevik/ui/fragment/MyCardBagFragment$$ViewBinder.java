/*
 * Looks up the recyclerView and swipeRefreshLayout views by resource id in the source, casts each
 * to its field's type and stores it on the fragment. unbind nulls both fields again, so no view
 * outlives the fragment's layout.
 */
package com.sollevik.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sollevik.R;

public class MyCardBagFragment$$ViewBinder<T extends MyCardBagFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
