/*
 * Connects AppointmentOnlineFragment's list, refresh layout and submit button fields to their
 * views by id. Clicks on the submit button are routed to the fragment's onViewClicked. unbind
 * clears the three fields.
 */
package com.sollevik.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allen.library.SuperButton;
import com.sollevik.R;
import com.scu.miomin.shswiperefresh.core.SHSwipeRefreshLayout;

public class AppointmentOnlineFragment$$ViewBinder<T extends AppointmentOnlineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.appointment_refer_button, "field 'appointmentReferButton' and method 'onViewClicked'");
    target.appointmentReferButton = finder.castView(view, R.id.appointment_refer_button, "field 'appointmentReferButton'");
    // DebouncingOnClickListener ignores a click that comes before its posted reset has run, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.appointmentReferButton = null;
  }
}
