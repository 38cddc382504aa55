/*
 * Checks the hot-articles list, style 17. With category id 2 it shows a5 to a8, and with an empty
 * id it shows all nine articles, a1 to a9.
 */
package com.sollevik.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.sollevik.R;
import com.sollevik.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LectureDoctorFragmentTest extends ServerTest {

    @Test
    public void listsTheHotArticlesOfACategoryOrOfAll() {
        final RecyclerView category = openStyle("17", "儿科", "2").findViewById(R.id.recyclerView);
        waitUntil(() -> category.getAdapter().getItemCount() == 4);
        assertEquals("a5 a6 a7 a8", aids(category));

        final RecyclerView all = openStyle("17", "热门", "").findViewById(R.id.recyclerView);
        waitUntil(() -> all.getAdapter().getItemCount() == 9);
        assertEquals("a1 a2 a3 a4 a5 a6 a7 a8 a9", aids(all));
    }
}
