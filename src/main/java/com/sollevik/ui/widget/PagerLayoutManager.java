/*
 * Makes a LinearLayoutManager snap one item at a time by attaching a PagerSnapHelper once the list
 * is in a window, and reports page events to the listener. The first layout that has children
 * while a listener is set reports item 0 through onInitComplete, and does so once. Each time
 * scrolling stops, the snapped view becomes the current page. If the page changed, the old page's
 * release is reported first, then onPageSelected for the new one. current and currentView carry
 * the page from one event to the next.
 */
package com.sollevik.ui.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sollevik.interfacepackage.OnViewPagerListener;

/**
 * A list that moves one full page at a time and reports its pages to an OnViewPagerListener.
 */
public class PagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    /**
     * Set once, so onInitComplete fires at most once. If the listener is set after the first
     * layout, the next layout that has children reports it.
     */
    private boolean initDone;
    /**
     * Stays -1 until the first page is known, so no release is reported for a page never selected.
     */
    private int current = -1;
    private View currentView;

    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (!initDone && getChildCount() > 0 && listener != null) {
            initDone = true;
            current = 0;
            currentView = getChildAt(0);
            listener.onInitComplete(currentView);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        View view = snapHelper.findSnapView(this);
        // Only the idle state counts, so drags and settling motion report nothing.
        if (state != RecyclerView.SCROLL_STATE_IDLE || view == null || listener == null) {
            return;
        }
        int position = getPosition(view);
        // The flag is true when moving forward. Going from 2 to 3 reports onPageRelease(true, 2,
        // view of 2). Snapping back onto the same page reports no release, but it still calls
        // onPageSelected.
        if (current != -1 && position != current) {
            listener.onPageRelease(position > current, current, currentView);
        }
        current = position;
        currentView = view;
        // The last flag holds only for the final item; with 10 items that is position 9.
        listener.onPageSelected(position, position == getItemCount() - 1, view);
    }
}
