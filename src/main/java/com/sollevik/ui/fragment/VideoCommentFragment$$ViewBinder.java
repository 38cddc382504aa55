/*
 * ButterKnife view binding for VideoCommentFragment: bind fills the fragment's recyclerView field
 * from the layout held in source, and unbind sets that field back to null.
 */
package com.sollevik.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sollevik.R;

public class VideoCommentFragment$$ViewBinder<T extends VideoCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once when the id is missing, so recyclerView is not left null
    // after bind.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
