/*
 * Binds the RecyclerView and the SHSwipeRefreshLayout of a DoctorListFragment by their ids,
 * casting each into its field; unbind sets both back to null so the fragment no longer holds the
 * destroyed views.
 */
package com.sollevik.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sollevik.R;
import com.scu.miomin.shswiperefresh.core.SHSwipeRefreshLayout;

public class DoctorListFragment$$ViewBinder<T extends DoctorListFragment> implements ButterKnife.ViewBinder<T> {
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
