package com.sollevik.interfacepackage;

import android.view.View;

/**
 * Page events of PagerLayoutManager.
 */
public interface OnViewPagerListener {
    /**
     * The first page has been laid out.
     */
    void onInitComplete(View view);

    /**
     * The page at position has left the screen; isNext: the list moved on to a later page.
     */
    void onPageRelease(boolean isNext, int position, View view);

    /**
     * A page has settled on screen; isLoadMore: it is the last page.
     */
    void onPageSelected(int position, boolean isLoadMore, View view);
}
