// Stand-in for the lujun AndroidTagView library (not served by any registry): a row of rounded tag TextViews.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.List;

public class TagContainerLayout extends LinearLayout {
    /**
     * Tags sit in one row that never wraps, unlike the library's layout, which flows them onto
     * further lines.
     */
    public TagContainerLayout(Context c, AttributeSet a) { super(c, a); setOrientation(HORIZONTAL); }

    public void setTags(List<String> tags) {
        removeAllViews();
        int dp = Math.round(getResources().getDisplayMetrics().density);
        for (String tag : tags) {
            TextView tv = new TextView(getContext());
            tv.setText(tag);
            tv.setPadding(8 * dp, 4 * dp, 8 * dp, 4 * dp);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFFEEEEEE);
            bg.setCornerRadius(12 * dp);
            tv.setBackground(bg);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.rightMargin = 4 * dp;
            addView(tv, lp);
        }
    }
}
