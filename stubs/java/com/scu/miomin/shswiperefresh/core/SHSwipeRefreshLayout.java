// Stand-in for the miomin SHSwipeRefresh library (not served by any registry): pull-to-refresh / pull-to-load-more.
package com.scu.miomin.shswiperefresh.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SHSwipeRefreshLayout extends FrameLayout {
    /** States: 1 = pulling (below trigger), 2 = past trigger (release to start), 3 = started. */
    public interface SHSOnRefreshListener {
        void onRefresh();
        void onLoading();
        void onRefreshPulStateChange(float percent, int state);
        void onLoadmorePullStateChange(float percent, int state);
    }

    private final TextView header;
    private final float trigger;
    private final int slop;
    private View footer;
    private SHSOnRefreshListener listener;
    private float downY;
    private int dir; // 1 = pulling down (refresh), -1 = pulling up (load more), 0 = not dragging
    private boolean busy;

    public SHSwipeRefreshLayout(Context c, AttributeSet a) {
        super(c, a);
        trigger = 60 * getResources().getDisplayMetrics().density;
        slop = ViewConfiguration.get(c).getScaledTouchSlop();
        header = new TextView(c);
        header.setVisibility(INVISIBLE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, (int) trigger, Gravity.TOP));
    }

    public void setFooterView(View v) {
        if (footer != null) removeView(footer);
        if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
        footer = v;
        v.setVisibility(INVISIBLE);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setOnRefreshListener(SHSOnRefreshListener l) { listener = l; }
    public void setRefreshViewText(String text) { header.setText(text); }
    public void finishRefresh() { busy = false; move(0); }
    public void finishLoadmore() { finishRefresh(); }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != header && v != footer) return v;
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View c = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dir = 0;
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dir == 0 && !busy && c != null && Math.abs(dy) > slop) {
                    if (dy > 0 && !c.canScrollVertically(-1)) dir = 1;
                    else if (dy < 0 && !c.canScrollVertically(1)) dir = -1;
                    if (dir != 0) { // take the gesture away from the children
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dir == 0) break;
                float off = dir > 0 ? Math.max(0, dy) : Math.min(0, dy);
                move(off);
                report(Math.abs(off) / trigger, Math.abs(off) >= trigger ? 2 : 1);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dir == 0) break;
                float d = dir * (ev.getY() - downY);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && d >= trigger) {
                    busy = true;
                    move(dir * trigger);
                    report(d / trigger, 3);
                    if (listener != null) {
                        if (dir > 0) listener.onRefresh(); else listener.onLoading();
                    }
                } else move(0);
                dir = 0;
                return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void report(float percent, int state) {
        if (listener == null) return;
        if (dir > 0) listener.onRefreshPulStateChange(percent, state);
        else listener.onLoadmorePullStateChange(percent, state);
    }

    private void move(float off) {
        View c = content();
        if (c != null) c.setTranslationY(off);
        header.setVisibility(off > 0 ? VISIBLE : INVISIBLE);
        header.setTranslationY(off - header.getHeight());
        if (footer != null) {
            footer.setVisibility(off < 0 ? VISIBLE : INVISIBLE);
            footer.setTranslationY(off + footer.getHeight());
        }
    }
}
