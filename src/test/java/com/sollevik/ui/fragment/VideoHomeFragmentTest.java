/*
 * Checks the video grid, style 16: eight videos on the first page, and a pull-up that asks pageNo
 * 2 and leaves the same eight in order.
 */
package com.sollevik.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.sollevik.R;
import com.sollevik.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class VideoHomeFragmentTest extends ServerTest {

    @Test
    public void pullUpAddsTheNextPageToTheGrid() {
        final RecyclerView grid = openStyle("16", "视频", "").findViewById(R.id.recyclerView);
        waitUntil(() -> grid.getAdapter().getItemCount() == 8);
        final int[] changes = changes(grid);
        pull(grid, true);
        // An empty page leaves the count at eight, so this waits on changes instead of on the item
        // count.
        waitUntil(() -> changes[0] > 0);
        // the stand-in holds 8 videos: page 2 is empty and page 1 stays
        assertEquals("2", server.received("homevideo").get(1).get("pageNo"));
        assertEquals("a1 a2 a3 a5 a6 a9 a10 a11", aids(grid));
    }
}
