/*
 * Opens DetailActivity from an intent carrying article extras and checks what it shows and sends.
 * The first test reads the three header texts, then waits for the comment list and the related
 * list to load two items each. The second test clicks the picture, which must start
 * WebViewActivity with the alink extra. It then sends a comment first logged out and then logged
 * in, and only the logged-in send may reach the server.
 */
package com.sollevik.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollevik.R;
import com.sollevik.ServerTest;
import com.sollevik.bean.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailActivityTest extends ServerTest {

    /**
     * Reads the text of the TextView with the given id. Any other view type there fails the cast.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheArticleWithItsCommentsAndRelatedVideos() {
        Intent intent = new Intent(app, DetailActivity.class).putExtra("aid", "a1").putExtra("atitle", "癫痫发作时的正确急救")
                .putExtra("adesc", "发作时保护头部，侧卧防误吸").putExtra("gstyle", "1").putExtra("categorygtitle", "神经内科详情");
        Activity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // The three texts are joined with single spaces, so one assertion covers the category from
        // categorygtitle, the title and the description.
        assertEquals("神经内科详情 癫痫发作时的正确急救 发作时保护头部，侧卧防误吸",
                text(activity, R.id.detail_category_tv) + " " + text(activity, R.id.detail_title_tv) + " " + text(activity, R.id.detail_desc_tv));

        // Each list is looked up inside its own container because both contain a view with id
        // recyclerView. A plain findViewById on the activity returns only the first match.
        final RecyclerView comments = activity.findViewById(R.id.detail_comment_fl).findViewById(R.id.recyclerView);
        final RecyclerView related = activity.findViewById(R.id.detail_related_fl).findViewById(R.id.recyclerView);
        // Both counts are awaited in one condition because the two lists load separately, and
        // asserting earlier could see an empty adapter.
        waitUntil(() -> comments.getAdapter().getItemCount() == 2 && related.getAdapter().getItemCount() == 2);
        assertEquals("a2 a3", aids(related));
    }

    @Test
    public void pictureOpensTheLinkAndSendPostsAComment() {
        Intent intent = new Intent(app, DetailActivity.class).putExtra("aid", "a1").putExtra("gstyle", "1").putExtra("alink", "http://localhost/a1");
        Activity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        activity.findViewById(R.id.detail_iv).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName() + " http://localhost/a1", web.getComponent().getClassName() + " " + web.getStringExtra("alink"));

        ((EditText) activity.findViewById(R.id.et_context)).setText("讲得好");
        activity.findViewById(R.id.tv_send).performClick();
        // Logged out, a send only shows the need_login toast and a dialog. The server records no
        // comment request.
        assertEquals(app.getString(R.string.need_login), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.received("comment").isEmpty());

        User user = new User();
        user.setUid("1");
        // After a user with uid 1 is saved, the same click posts the text still in the field.
        app.saveLoginInfo(user);
        activity.findViewById(R.id.tv_send).performClick();
        final RecyclerView comments = activity.findViewById(R.id.detail_comment_fl).findViewById(R.id.recyclerView);
        // The new comment follows the two loaded ones, so it is the third row at position 2. The
        // input field must be empty afterwards.
        waitUntil(() -> comments.getAdapter().getItemCount() == 3);
        assertEquals("讲得好", ((TextView) row(comments, 2).findViewById(R.id.comment_content_tv)).getText().toString());
        assertEquals("", text(activity, R.id.et_context));
    }
}
