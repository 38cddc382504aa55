/*
 * Checks the search screen, style 13. Typing a word and tapping search lists the matching
 * articles. Tapping a stored keyword puts it in the box and searches again. Two keywords are
 * inserted into the local database before the screen opens, so the keyword list already holds
 * them.
 */
package com.sollevik.ui.fragment;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollevik.R;
import com.sollevik.ServerTest;
import com.sollevik.db.DatabaseAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class SosoFragmentTest extends ServerTest {

    private static int found(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Gives -1 while the result list is not yet in the layout, so waits can poll before it
        // appears.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void aTypedOrTappedWordListsTheMatchingArticles() {
        DatabaseAdapter.getIntance(app).inserInfo(new ArrayList<>(Arrays.asList("头痛", "失眠")));
        final Activity activity = openStyle("13", "搜索", "");
        ((EditText) activity.findViewById(R.id.soso_et)).setText("癫痫");
        activity.findViewById(R.id.soso_btn).performClick();
        waitUntil(() -> found(activity) == 2);
        assertEquals("a1 a2", aids(activity.findViewById(R.id.recyclerView)));

        ListView keywords = activity.findViewById(R.id.soso_keywords_lv);
        assertEquals(2, keywords.getAdapter().getCount());
        keywords.performItemClick(null, 0, 0);
        waitUntil(() -> found(activity) == 1);
        assertEquals("a3", aids(activity.findViewById(R.id.recyclerView)));
        assertEquals("头痛", ((EditText) activity.findViewById(R.id.soso_et)).getText().toString());
    }
}
