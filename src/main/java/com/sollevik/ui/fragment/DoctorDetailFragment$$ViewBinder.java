/*
 * Binds the RecyclerView and the SwipeRefreshLayout of a DoctorDetailFragment by id, casting each
 * into its field, and unbind sets both fields back to null so the fragment drops the destroyed
 * views.
 */
package com.sollevik.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.sollevik.R;

public class DoctorDetailFragment$$ViewBinder<T extends DoctorDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.lay_refresh, "field 'layRefresh'");
    target.layRefresh = finder.castView(view, R.id.lay_refresh, "field 'layRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.layRefresh = null;
  }
}
