/*
 * Checks the lucky-bag list, style 20, with user 1 logged in: six rows on the first page, paging
 * on pull-up, and what a tap does for each kind of card. An expired card only toasts, and a
 * convertible card asks luckybagconversion. An open card offers three ways in a dialog: the online
 * form, a phone call and the post. The post way leads into ByPostActivity, whose submit posts to
 * bypost with the card's lid and finishes with RESULT_OK.
 */
package com.sollevik.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollevik.R;
import com.sollevik.ServerTest;
import com.sollevik.bean.User;
import com.sollevik.ui.activity.ByPostActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MyCardBagFragmentTest extends ServerTest {
    private Activity activity;
    private RecyclerView list;

    private void open() {
        User user = new User();
        user.setUid("1");
        // Logging in first matters, because the request bodies below carry uid 1 from this user.
        app.saveLoginInfo(user);
        activity = openStyle("20", "我的福袋", "");
        list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
    }

    /**
     * Taps the card at position and, where the ways show (option >= 0), the way at option; returns the screen it started.
     */
    private Intent tap(int position, int option) {
        row(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A negative option means no dialog is expected, so the tap is left to start a screen or
        // toast on its own.
        if (option >= 0) {
            Dialog ways = ShadowDialog.getLatestDialog();
            ((ListView) ((ViewGroup) ways.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, option, 0);
            assertFalse(ways.isShowing());
        }
        // Gives null when the tap started no screen.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsTheBagsPageByPage() {
        open();
        pull(list, true);
        waitUntil(() -> server.received("luckybag").size() == 2);
        assertEquals("2", server.received("luckybag").get(1).get("pageNo"));
        assertEquals("积分兑换福袋", DoctorDetailFragmentTest.text(row(list, 4), R.id.card_title_tv));
    }

    @Test
    public void anExpiredCardIsTold() {
        open();
        tap(1, -1);
        // Resetting after the first tap means only toasts from card 3 are counted, and there must
        // be exactly one.
        ShadowToast.reset();
        tap(3, -1);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("已失效无法获取", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOpenCardOffersTheOnlineFormThePhoneAndThePost() {
        app.setProperty("abouttelphone", "010-12345678");
        open();
        assertEquals("14", tap(0, 0).getStringExtra("style"));
        // Way 1 starts a dial intent whose data comes from the abouttelphone property set at the
        // top of this test.
        assertEquals("tel:010-12345678", tap(2, 1).getData().toString());
        ByPostActivity byPost = Robolectric.buildActivity(ByPostActivity.class, tap(2, 2)).setup().get();
        ((EditText) byPost.findViewById(R.id.bypost_name_et)).setText("王五");
        ((EditText) byPost.findViewById(R.id.bypost_phone_et)).setText("13800000009");
        ((EditText) byPost.findViewById(R.id.bypost_address_et)).setText("北京");
        byPost.findViewById(R.id.bypost_submit_btn).performClick();
        waitUntil(() -> byPost.isFinishing());
        assertEquals("{uid=1, lid=l3, name=王五, phone=13800000009, address=北京}", server.received("bypost").get(0).toString());
        assertEquals(Activity.RESULT_OK, shadowOf(byPost).getResultCode());
    }

    @Test
    public void aConvertibleCardAsksForTheConversion() {
        open();
        tap(4, -1);
        waitUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("{uid=1, lid=l5}", server.received("luckybagconversion").get(0).toString());
    }
}
