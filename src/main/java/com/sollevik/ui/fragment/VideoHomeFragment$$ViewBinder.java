/*
 * ButterKnife view binding for VideoHomeFragment: bind fills the recyclerView and
 * swipeRefreshLayout fields from views found in source, and unbind sets both fields back to null.
 */
package com.sollevik.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sollevik.R;
import com.scu.miomin.shswiperefresh.core.SHSwipeRefreshLayout;

public class VideoHomeFragment$$ViewBinder<T extends VideoHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required and then cast to its field's type, so a missing id or a
    // view of the wrong type fails here.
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
