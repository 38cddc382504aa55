// Stand-in for the huburt NewbieGuide library (not served by any registry): shows a guide overlay a limited number of times.
package com.app.hubert.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import com.app.hubert.guide.model.GuidePage;

public final class NewbieGuide {
    public static Builder with(Activity activity) { return new Builder(activity); }

    public static final class Builder {
        private final Activity activity;
        private GuidePage page; // only the first page is shown
        private String label = "";
        private int showCounts = 1;

        Builder(Activity a) { activity = a; }

        public Builder setLabel(String l) { label = l; return this; }
        public Builder setShowCounts(int n) { showCounts = n; return this; }
        /**
         * Pages after the first are dropped, unlike the library, which shows each added page one
         * after another.
         */
        public Builder addGuidePage(GuidePage p) { if (page == null) page = p; return this; }

        public void show() {
            SharedPreferences sp = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
            int shown = sp.getInt(label, 0);
            if (shown >= showCounts || page == null) return;
            sp.edit().putInt(label, shown + 1).apply();
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(page.createOverlay(activity),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
