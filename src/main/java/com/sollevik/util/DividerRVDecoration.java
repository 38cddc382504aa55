/*
 * Reads the theme's divider drawable once and uses it both to make room and to paint.
 * getItemOffsets leaves a gap the size of the drawable's intrinsic height or width after each
 * item. onDraw then paints the drawable into that gap for each attached child, before the items
 * themselves are drawn.
 */
package com.sollevik.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The theme's list divider after every item: under it when the orientation is
 * RecyclerView.VERTICAL, to its right when it is RecyclerView.HORIZONTAL.
 */
public class DividerRVDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    private final int mOrientation;

    public DividerRVDecoration(Context context, int orientation) {
        // Reads one attribute, which is index 0. The TypedArray is recycled right after because it
        // is pooled.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only children currently attached to the list get a divider painted.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == RecyclerView.VERTICAL) {
                // With a child bottom of 200 and a divider height of 2, the band runs from 200 to
                // 202 across the child's width.
                mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mDivider.getIntrinsicHeight());
            } else {
                // The band starts at the child's right edge, as wide as the drawable's intrinsic
                // width and as tall as the child.
                mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + mDivider.getIntrinsicWidth(), child.getBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == RecyclerView.VERTICAL) {
            // Reserves exactly the thickness that onDraw paints, the last item included.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
