/*
 * Checks the doctor tab of MainActivity: a TabLayout with one tab per category from the server,
 * and a ViewPager whose page for the third category lists articles a9 to a12.
 */
package com.sollevik.ui.fragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sollevik.R;
import com.sollevik.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HomeFragmentTableLayoutTest extends ServerTest {

    @Test
    public void showsOneTabPerCategoryEachWithItsArticles() {
        Activity activity = openTab(R.id.navigation_doctor);
        final TabLayout tabs = activity.findViewById(R.id.tablayout);
        waitUntil(() -> tabs.getTabCount() == 3);
        assertEquals("神经内科", tabs.getTabAt(0).getText());
        tabs.getTabAt(2).select();
        assertEquals("睡眠健康", tabs.getTabAt(2).getText());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // instantiateItem gives the pager's fragment for the third tab. Its view must already
        // exist, or getView gives null and this line throws.
        final RecyclerView list = ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("a9 a10 a11 a12", aids(list));
    }
}
