/*
 * Watches for the soft keyboard by registering a global layout listener on the decor view in the
 * constructor. Each layout pass compares the window's visible height with the last recorded
 * height, and the first pass only records a starting height. The listener can be set later. Until
 * it is set, nothing is reported and the recorded height stays as it was.
 */
package com.sollevik.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from the change of the window's visible height.
 */
public class SoftKeyBoardListener {
    private final View rootView;
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // 0 means no starting height has been recorded yet, so this pass stores it without
                // reporting anything.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                // Changes under 200 px are not a keyboard (e.g. the status bar).
                if (listener != null && Math.abs(visibleHeight - height) > 200) {
                    // With a recorded height of 1920 and a new height of 1100, this reports
                    // keyBoardShow(820). A later return to 1920 reports keyBoardHide(820).
                    if (height < visibleHeight) {
                        listener.keyBoardShow(visibleHeight - height);
                    } else {
                        listener.keyBoardHide(height - visibleHeight);
                    }
                    // The recorded height changes only when a change is reported. So a keyboard
                    // that opened before setListener is reported on the next layout pass after it.
                    visibleHeight = height;
                }
            }
        });
    }

    public void setListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
