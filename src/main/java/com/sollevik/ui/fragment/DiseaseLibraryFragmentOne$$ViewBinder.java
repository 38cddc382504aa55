/*
 * Binds the two list views of a DiseaseLibraryFragmentOne: bind must find each view by id in the
 * source and casts it into the matching field, and unbind sets both fields back to null.
 */
package com.sollevik.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sollevik.R;
import com.sollevik.ui.view.MymultiListView;

public class DiseaseLibraryFragmentOne$$ViewBinder<T extends DiseaseLibraryFragmentOne> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sublistview, "field 'sublistview'");
    target.sublistview = finder.castView(view, R.id.sublistview, "field 'sublistview'");
    view = finder.findRequiredView(source, R.id.mymultilistview, "field 'mymultilistview'");
    target.mymultilistview = finder.castView(view, R.id.mymultilistview, "field 'mymultilistview'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the fragment drop its destroyed views; bind runs again for the next
    // view.
    target.sublistview = null;
    target.mymultilistview = null;
  }
}
