/*
 * Checks the all-categories screen, opened with style 15: its grid fills with three categories
 * from the test server, a tapped cell starts the lecture screen for that category, and the search
 * label starts style 13. The second test rebuilds the fragment's view and checks that the grid
 * still holds three cells, not six.
 */
package com.sollevik.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sollevik.R;
import com.sollevik.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AllCategoryFragmentTest extends ServerTest {

    @Test
    public void fillsTheGridWhoseCellsAndSearchOpenTheirScreens() {
        Activity activity = openStyle("15", "全部分类", "");
        final GridView grid = activity.findViewById(R.id.head_gv_pic);
        waitUntil(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("儿科", ((TextView) cell).getText().toString());

        cell.performClick();
        Intent lecture = shadowOf(activity).getNextStartedActivity();
        // Both extras are joined by a space. Style 17 is the code LectureDoctorFragmentTest passes
        // to openStyle. Categorygid 2 belongs to the second cell's category, as that test's
        // openStyle("17", "儿科", "2") shows.
        assertEquals("17 2", lecture.getStringExtra("style") + " " + lecture.getStringExtra("categorygid"));
        activity.findViewById(R.id.search_tv).performClick();
        assertEquals("13", shadowOf(activity).getNextStartedActivity().getStringExtra("style"));
    }

    @Test
    public void aRebuiltViewShowsEachCategoryOnce() {
        final FragmentActivity activity = (FragmentActivity) openStyle("15", "全部分类", "");
        waitUntil(() -> ((GridView) activity.findViewById(R.id.head_gv_pic)).getAdapter() != null);
        rebuildView(activity.getSupportFragmentManager().findFragmentById(R.id.container));
        waitUntil(() -> ((GridView) activity.findViewById(R.id.head_gv_pic)).getAdapter() != null);
        assertEquals(3, ((GridView) activity.findViewById(R.id.head_gv_pic)).getAdapter().getCount());
    }
}
