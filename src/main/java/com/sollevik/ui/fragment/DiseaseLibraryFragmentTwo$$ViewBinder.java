/*
 * Binds the hospital info TextView of a DiseaseLibraryFragmentTwo by id and casts it into
 * hospitalInfoTv, and unbind clears that field back to null.
 */
package com.sollevik.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollevik.R;

public class DiseaseLibraryFragmentTwo$$ViewBinder<T extends DiseaseLibraryFragmentTwo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hospital_info_tv, "field 'hospitalInfoTv'");
    target.hospitalInfoTv = finder.castView(view, R.id.hospital_info_tv, "field 'hospitalInfoTv'");
  }

  @Override
  public void unbind(T target) {
    target.hospitalInfoTv = null;
  }
}
