/*
 * Binds the fragment's recyclerView and swipeRefreshLayout fields to the views with those ids in
 * the given source, and sets both fields back to null on unbind.
 */
package com.sollevik.ui.adapter;

import butterknife.ButterKnife;

import com.sollevik.R;

public class DoctorFragmentTableLayoutItem$$ViewBinder<T extends DoctorFragmentTableLayoutItem> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView reports the named field when a view with the id is missing, instead of
        // assigning null.
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
