/*
 * Checks the disease library, style 18. A left list holds three categories and a right list holds
 * the chosen category's sub-items, and each sub-item opens a page. Choosing the second category
 * swaps the sub-items and paints that category's row white.
 */
package com.sollevik.ui.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import com.sollevik.R;
import com.sollevik.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DiseaseLibraryFragmentOneTest extends ServerTest {

    private static String titles(ListView list) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.append(list.getAdapter().getItem(i)).append(' ');
        }
        // Items are joined by single spaces and the last space is trimmed. Three titles read "神经内科
        // 儿科 睡眠健康", and an empty adapter gives "".
        return titles.toString().trim();
    }

    private String tap(Activity activity, ListView list, int position) {
        list.performItemClick(null, position, position);
        // Strips base_url so the result reads page/12, not the full link. If the tap started
        // nothing, getNextStartedActivity gives null and this line throws.
        return shadowOf(activity).getNextStartedActivity().getStringExtra("alink").replace(app.getString(R.string.base_url), "");
    }

    @Test
    public void showsTheSubItemsOfTheSelectedCategoryAndOpensTheirPages() {
        final Activity activity = openStyle("18", "疾病库", "");
        waitUntil(() -> activity.findViewById(R.id.sublistview) != null);
        ListView categories = activity.findViewById(R.id.mymultilistview);
        ListView subs = activity.findViewById(R.id.sublistview);
        assertEquals("神经内科 儿科 睡眠健康", titles(categories));
        assertEquals("癫痫 头痛", titles(subs));
        assertEquals("page/12", tap(activity, subs, 1));

        categories.performItemClick(null, 1, 1);
        assertEquals("发热 咳嗽", titles(subs));
        assertEquals("page/21", tap(activity, subs, 0));
        assertEquals(app.getResources().getColor(R.color.white),
                ((ColorDrawable) categories.getAdapter().getView(1, null, categories).getBackground()).getColor());
    }
}
