/*
 * Connects a VideoDouYinFragment to the views of its inflated layout. bind looks up each view by
 * id inside the given source and stores it in the matching field of the fragment. unbind clears
 * those same fields, so the fragment stops holding views once its view is gone. The two methods
 * must stay in step: every field assigned in bind is nulled in unbind.
 */
package com.sollevik.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.sollevik.R;

/**
 * Typed on T so one binder serves VideoDouYinFragment and any subclass, writing its
 * package-visible fields directly.
 */
public class VideoDouYinFragment$$ViewBinder<T extends VideoDouYinFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView searches under source, and the quoted
    // description names the field in the error ButterKnife raises when the id is absent. castView
    // then converts the view to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.lay_refresh, "field 'layRefresh'");
    target.layRefresh = finder.castView(view, R.id.lay_refresh, "field 'layRefresh'");
    view = finder.findRequiredView(source, R.id.tv_shape, "field 'tvShape'");
    target.tvShape = finder.castView(view, R.id.tv_shape, "field 'tvShape'");
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'llCancel'");
    target.llCancel = finder.castView(view, R.id.ll_cancel, "field 'llCancel'");
    view = finder.findRequiredView(source, R.id.commentsize_tv, "field 'commentsizeTv'");
    target.commentsizeTv = finder.castView(view, R.id.commentsize_tv, "field 'commentsizeTv'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.recyclerViewCommit, "field 'recyclerViewCommit'");
    target.recyclerViewCommit = finder.castView(view, R.id.recyclerViewCommit, "field 'recyclerViewCommit'");
    view = finder.findRequiredView(source, R.id.tv_context, "field 'tvContext'");
    target.tvContext = finder.castView(view, R.id.tv_context, "field 'tvContext'");
    view = finder.findRequiredView(source, R.id.iv_face, "field 'ivFace'");
    target.ivFace = finder.castView(view, R.id.iv_face, "field 'ivFace'");
    view = finder.findRequiredView(source, R.id.tv_shape2, "field 'tvShape2'");
    target.tvShape2 = finder.castView(view, R.id.tv_shape2, "field 'tvShape2'");
    view = finder.findRequiredView(source, R.id.et_context, "field 'etContext'");
    target.etContext = finder.castView(view, R.id.et_context, "field 'etContext'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    // commit is declared as a plain View, so the found view is stored without a castView step.
    view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.commit = view;
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here, leaving the fragment's references empty until the
    // next bind; a field added to bind needs a matching line.
    target.recyclerView = null;
    target.layRefresh = null;
    target.tvShape = null;
    target.llCancel = null;
    target.commentsizeTv = null;
    target.rlTitle = null;
    target.recyclerViewCommit = null;
    target.tvContext = null;
    target.ivFace = null;
    target.tvShape2 = null;
    target.etContext = null;
    target.tvSend = null;
    target.rlBottom = null;
    target.commit = null;
  }
}
