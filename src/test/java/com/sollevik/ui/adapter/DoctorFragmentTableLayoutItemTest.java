/*
 * Opens the life tab's list and checks its paging through the recorded complex requests. The first
 * page holds six items. A pull up asks for page 2 of 北京. A pull down asks for page 1 again and
 * ends with six items.
 */
package com.sollevik.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.sollevik.R;
import com.sollevik.ServerTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class DoctorFragmentTableLayoutItemTest extends ServerTest {

    /**
     * Keeps only complex requests with gid cityallvideo and formats each as pageNo, a space and
     * gtitle, e.g. "2 北京". Index 0 is the initial load.
     */
    private List<String> cityPagesAsked() {
        List<String> pages = new ArrayList<>();
        for (Map<String, String> asked : server.received("complex")) {
            if ("cityallvideo".equals(asked.get("gid"))) {
                pages.add(asked.get("pageNo") + " " + asked.get("gtitle"));
            }
        }
        return pages;
    }

    @Test
    public void cityListPagesOnPullUpAndStartsAgainOnPullDown() {
        final RecyclerView list = shownTab(openTab(R.id.navigation_life)).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("a1 a3 a5 a7 a9 a11", aids(list));

        // changes counts adapter notifications from here on. The pull up must raise it to exactly
        // 1 before the page request is read.
        final int[] changes = changes(list);
        pull(list, true);
        waitUntil(() -> changes[0] == 1);
        assertEquals("2 北京", cityPagesAsked().get(1));

        pull(list, false);
        waitUntil(() -> changes[0] == 4); // cleared and notified, then page 1
        // After the pull down the list holds six items again rather than twelve.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("1 北京", cityPagesAsked().get(2));
    }
}
