/*
 * Checks the full-screen video feed on MainActivity's home tab, which asks complex with gid
 * homeallvideo, one video per page. Swiping up to the last page loads the next one. Likes and
 * shares report to like, and shares also ask articleinfo. The comment panel lists comments and
 * posts new ones only when a user is logged in. openHome finds the fragment and waits for its
 * first page. page, text and pages read the feed's RecyclerView, and swipeUp drives it with touch
 * events.
 */
package com.sollevik.ui.fragment;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sollevik.R;
import com.sollevik.ServerTest;
import com.sollevik.bean.User;
import com.sollevik.other.myjshare.uitool.ShareBoard;
import com.sollevik.ui.view.MyDouYinPlayer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoDouYinFragmentTest extends ServerTest {
    private VideoDouYinFragment fragment;

    /**
     * The home tab as MainActivity hosts it: the feed of "homeallvideo", once its first page is shown.
     */
    private void openHome() {
        // Takes fragment 0 of MainActivity's manager as the feed; the cast throws if another
        // fragment comes first.
        fragment = (VideoDouYinFragment) openTab(R.id.navigation_home).getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> pages() == 1 && page() != null);
    }

    /**
     * Stops the player as leaving the screen does, so the next test starts with none playing.
     */
    @After
    public void releasePlayer() {
        MyDouYinPlayer.releaseAllVideos();
    }

    private int pages() {
        return fragment.recyclerView.getAdapter().getItemCount();
    }

    /**
     * The page on screen.
     */
    private View page() {
        // Takes the last attached child. It gives null while the list has no children, which
        // openHome waits out.
        return fragment.recyclerView.getChildAt(fragment.recyclerView.getChildCount() - 1);
    }

    private String text(int id) {
        return ((TextView) page().findViewById(id)).getText().toString();
    }

    /**
     * A finger drags the feed up by half a screen and lets go.
     */
    private void swipeUp() {
        RecyclerView rv = fragment.recyclerView;
        long t = SystemClock.uptimeMillis();
        // The finger starts at three quarters of the height and moves up in ten steps of a
        // twentieth each. With a height of 800 it goes from 600 to 200, half the list.
        int x = rv.getWidth() / 2, y = rv.getHeight() * 3 / 4;
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * rv.getHeight() / 20, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y - rv.getHeight() / 2, 0));
        // Two seconds of main-looper time let the scroll that follows the release settle before
        // anything is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void feedShowsOneVideoAPageAndTheLastPageLoadsTheNext() {
        openHome();
        assertEquals("癫痫发作时的正确急救", text(R.id.video_title_tv));
        // Also waits for the poster image, so the first page is fully bound before swiping.
        waitUntil(() -> ((MyDouYinPlayer) page().findViewById(R.id.jzVideo)).posterImageView.getDrawable() != null);
        swipeUp();
        waitUntil(() -> pages() == 2);
        swipeUp();
        waitUntil(() -> pages() == 3);
        assertEquals("认识癫痫的常见误区", text(R.id.video_title_tv));
        List<Map<String, String>> asked = server.received("complex");
        // Expects three requests with pageNo 1, 2 and 3 and pageSize 1, so each swipe to the last
        // page asked exactly one more.
        assertEquals(3, asked.size());
        for (int i = 0; i < 3; i++) {
            assertEquals("homeallvideo", asked.get(i).get("gid"));
            assertEquals(String.valueOf(i + 1), asked.get(i).get("pageNo"));
            assertEquals("1", asked.get(i).get("pageSize"));
        }
    }

    @Test
    public void likeShowsTheAnsweredCountOnThePage() {
        openHome();
        assertEquals("0", text(R.id.video_like_tv));
        page().findViewById(R.id.video_like_iv).performClick();
        // Reads the count again until it turns from 0 to 1.
        waitUntil(() -> "1".equals(text(R.id.video_like_tv)));
        Map<String, String> like = server.received("like").get(0);
        assertEquals("a1", like.get("aid"));
        assertEquals("like", like.get("action"));
    }

    @Test
    public void commentPanelListsTheCommentsAndSendsText() {
        openHome();
        User user = new User();
        user.setUid("1");
        app.saveLoginInfo(user);
        page().findViewById(R.id.video_comment_iv).performClick();
        // Login comes first so the send below passes its check. The panel header reads 全部评论(2)
        // once the comments are shown.
        waitUntil(() -> "全部评论(2)".equals(fragment.commentsizeTv.getText().toString()));
        assertEquals(View.VISIBLE, fragment.commit.getVisibility());
        assertEquals(2, fragment.recyclerViewCommit.getAdapter().getItemCount());
        fragment.etContext.setText("讲得好");
        fragment.tvSend.performClick();
        waitUntil(() -> server.received("comment").size() == 1);
        Map<String, String> sent = server.received("comment").get(0);
        assertEquals("a1", sent.get("aid"));
        assertEquals("1", sent.get("uid"));
        assertEquals("讲得好", sent.get("content"));
    }

    @Test
    public void commentWhenLoggedOutAsksToLogIn() {
        openHome();
        page().findViewById(R.id.video_comment_iv).performClick();
        fragment.etContext.setText("讲得好");
        fragment.tvSend.performClick();
        // When logged out, sending toasts need_login and shows a dialog holding the ortherbtnemil
        // view, and nothing reaches comment.
        assertEquals(app.getString(R.string.need_login), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ortherbtnemil) != null);
        assertTrue(server.received("comment").isEmpty());
    }

    @Test
    public void shareReportsToTheServer() {
        openHome();
        page().findViewById(R.id.video_share_iv).performClick();
        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(board instanceof ShareBoard && board.isShowing());
        ViewGroup row = (ViewGroup) ((ViewGroup) board.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(4, row.getChildCount());
        TextView sina = (TextView) row.getChildAt(0);
        assertEquals("新浪微博", sina.getText().toString());
        sina.performClick();
        assertFalse(board.isShowing());
        // Waits only on articleinfo. The like record is read right after, so it must have arrived
        // by then.
        waitUntil(() -> server.received("articleinfo").size() == 1);
        assertEquals("share", server.received("like").get(0).get("action"));
        assertEquals("a1", server.received("like").get(0).get("aid"));
        assertEquals("a1", server.received("articleinfo").get(0).get("aid"));
    }

    @Test
    public void aRebuiltViewStillReportsShares() {
        openHome();
        // After rebuildView on the same fragment object, the share below must still reach like.
        rebuildView(fragment);
        waitUntil(() -> pages() == 1 && page() != null);
        page().findViewById(R.id.video_share_iv).performClick();
        ViewGroup row = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        row.getChildAt(0).performClick();
        waitUntil(() -> server.received("like").size() == 1);
    }

    @Test
    public void pullToRefreshReloadsFromPageOne() {
        openHome();
        swipeUp();
        waitUntil(() -> pages() == 2);
        // Reads the listener from SwipeRefreshLayout's private mListener field and calls it
        // directly, so this test depends on that library field name.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(fragment.layRefresh, "mListener");
        listener.onRefresh();
        waitUntil(() -> server.received("complex").size() == 3);
        assertEquals("homeallvideo", server.received("complex").get(2).get("gid"));
        assertEquals("1", server.received("complex").get(2).get("pageNo"));
        // After the refresh the feed drops back to one page, the new first page.
        waitUntil(() -> pages() == 1);
    }
}
