// Stand-in for the huburt NewbieGuide library (not served by any registry): a highlighted view plus a guide layout.
package com.app.hubert.guide.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class GuidePage {
    private View highLight;
    private int round, layoutRes;
    private int[] dismissIds = new int[0];
    private boolean everywhereCancelable;

    public static GuidePage newInstance() { return new GuidePage(); }
    public GuidePage addHighLight(View v, HighLight.Shape shape, int round) { highLight = v; this.round = round; return this; }
    public GuidePage setLayoutRes(int layoutRes, int... dismissIds) { this.layoutRes = layoutRes; this.dismissIds = dismissIds; return this; }
    public GuidePage setEverywhereCancelable(boolean b) { everywhereCancelable = b; return this; }

    // used by NewbieGuide.Builder.show() (other package)
    public View createOverlay(Context c) { return new Overlay(c); }

    private final class Overlay extends FrameLayout implements View.OnClickListener {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final RectF rect = new RectF();
        private final int[] hl = new int[2], me = new int[2];

        Overlay(Context c) {
            super(c);
            setWillNotDraw(false);
            setClickable(true);
            paint.setColor(0xB0000000);
            if (layoutRes != 0) LayoutInflater.from(c).inflate(layoutRes, this, true);
            for (int id : dismissIds) {
                View v = findViewById(id);
                if (v != null) v.setOnClickListener(this);
            }
            if (everywhereCancelable) setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (highLight != null) {
                highLight.getLocationOnScreen(hl);
                getLocationOnScreen(me);
                float l = hl[0] - me[0], t = hl[1] - me[1];
                rect.set(l, t, l + highLight.getWidth(), t + highLight.getHeight());
                path.addRoundRect(rect, round, round, Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
        }
    }
}
