/*
 * Connects AppointmentDoctorFragment's recyclerView and layRefresh fields to the views with ids
 * recyclerView and lay_refresh. unbind sets both back to null, so the fragment drops its
 * references to the destroyed views.
 */
package com.sollevik.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.sollevik.R;

public class AppointmentDoctorFragment$$ViewBinder<T extends AppointmentDoctorFragment> implements ButterKnife.ViewBinder<T> {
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
