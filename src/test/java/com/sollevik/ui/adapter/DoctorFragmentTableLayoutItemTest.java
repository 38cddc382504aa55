package com.sollevik.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sollevik.R;
import com.sollevik.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class DoctorFragmentTableLayoutItemTest extends ServerTest {

    /**
     * Hosts the list with the arguments MainActivity gives its life tab (MainActivity doesn't compile yet).
     */
    private RecyclerView host(String categorygid, String categorygtitle) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DoctorFragmentTableLayoutItem fragment = DoctorFragmentTableLayoutItem.newInstance();
        Bundle args = new Bundle();
        args.putString("categorygtitle", categorygtitle);
        args.putString("categorygid", categorygid);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void cityListPagesOnPullUpAndStartsAgainOnPullDown() {
        final RecyclerView list = host("cityallvideo", "北京");
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("a1 a3 a5 a7 a9 a11", aids(list));

        final int[] changes = changes(list);
        pull(list, true);
        waitUntil(() -> changes[0] == 1);
        Map<String, String> next = server.received("complex").get(1);
        assertEquals("2 cityallvideo 北京", next.get("pageNo") + " " + next.get("gid") + " " + next.get("gtitle"));

        pull(list, false);
        waitUntil(() -> changes[0] == 4); // cleared and notified, then page 1
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("1", server.received("complex").get(2).get("pageNo"));
    }

    @Test
    public void withoutCategoryPullUpAppendsTheNextPage() {
        final RecyclerView list = host(null, null);
        waitUntil(() -> list.getAdapter().getItemCount() == 9);
        pull(list, true);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("a1 a2 a3 a4 a5 a6 a7 a8 a9 a10 a11 a12", aids(list));
    }
}
