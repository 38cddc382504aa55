/*
 * Checks the doctor page, style 21, for doctor d1 against the test server's data: the header text,
 * an article row, and the date grid and video strip in the last row. The picture, the ask button
 * and a date all open one booking link in WebViewActivity, while article rows and videos open
 * DetailActivity. header and text are static so that AppointmentDoctorFragmentTest can compare the
 * same header. Each call to opened consumes one started intent.
 */
package com.sollevik.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sollevik.R;
import com.sollevik.ServerTest;
import com.sollevik.bean.User;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DoctorDetailFragmentTest extends ServerTest {
    private Activity activity;
    private RecyclerView list;

    /**
     * Opens doctor d1's page as his row does and waits for his 4 rows: header, 2 articles, bottom.
     */
    private void open() {
        activity = openStyle("21", "医生", "d1");
        list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
    }

    static String text(View view, int id) {
        // An id of 0 means the view itself is the TextView, as for tag chips and date cells. Any
        // other id is looked up inside the view, and a missing or non-text view throws.
        return ((TextView) (id == 0 ? view : view.findViewById(id))).getText().toString();
    }

    static String header(RecyclerView list) {
        View top = row(list, 0);
        // Concatenates the name, postion, hospital, section and score fields and the second tag
        // chip with no separators. That is why the expected strings run together.
        return text(top, R.id.professor_item_name) + text(top, R.id.professor_item_postion) + text(top, R.id.professor_item_hospital)
                + text(top, R.id.professor_item_section) + text(top, R.id.professor_item_score)
                + text(((ViewGroup) top.findViewById(R.id.tagcontainerLayout)).getChildAt(1), 0);
    }

    private String opened() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Java turns an extra that was never set into "null" here, so a WebViewActivity start
        // reads "null" where aid would be.
        return next.getComponent().getShortClassName() + " " + next.getStringExtra("aid") + " " + next.getStringExtra("alink");
    }

    @Test
    public void showsTheHeaderOneRowPerArticleTheDatesAndVideos() {
        open();
        assertEquals("刘医生主任医师示例第一医院神经内科4.9解释清楚", header(list));
        assertEquals("脑卒中的早期信号", text(row(list, 2), R.id.doctor_title_tv));
        RecyclerView dates = row(list, 3).findViewById(R.id.item_recyclerview_grid);
        assertEquals("12-25", text(dates.getChildAt(7), 0));
        assertEquals(2, ((RecyclerView) row(list, 3).findViewById(R.id.item_recyclerview_horizontal)).getChildCount());
    }

    @Test
    public void anArticleRowOrVideoOpensThatArticle() {
        open();
        row(list, 2).performClick();
        assertEquals(".ui.activity.DetailActivity a4 " + app.getString(R.string.base_url) + "article/a4/index.html", opened());
        ((RecyclerView) row(list, 3).findViewById(R.id.item_recyclerview_horizontal)).getChildAt(1).performClick();
        assertEquals("a2", shadowOf(activity).getNextStartedActivity().getStringExtra("aid"));
    }

    @Test
    public void thePictureTheAskButtonAndADateOpenTheDoctorsLink() {
        open();
        String booking = ".ui.activity.WebViewActivity null " + app.getString(R.string.base_url) + "page/booking-d1";
        row(list, 0).findViewById(R.id.doctor_big_iv).performClick();
        assertEquals(booking, opened());
        row(list, 3).findViewById(R.id.asking_btn).performClick();
        assertEquals(booking, opened());
        ((RecyclerView) row(list, 3).findViewById(R.id.item_recyclerview_grid)).getChildAt(2).performClick();
        assertEquals(booking, opened());
    }

    @Test
    public void theLikeButtonSendsTheUidOnlyWhenLoggedIn() {
        open();
        row(list, 0).findViewById(R.id.collect_page).performClick();
        // The first like goes out before any login, so its uid reads as an empty string. The
        // second like follows saveLoginInfo and carries uid 1.
        waitUntil(() -> server.received("like").size() == 1);
        User user = new User();
        user.setUid("1");
        app.saveLoginInfo(user);
        row(list, 0).findViewById(R.id.collect_page).performClick();
        waitUntil(() -> server.received("like").size() == 2);
        assertEquals("d1 like ", server.received("like").get(0).get("aid") + " " + server.received("like").get(0).get("action") + " "
                + server.received("like").get(0).get("uid"));
        assertEquals("d1 1", server.received("like").get(1).get("aid") + " " + server.received("like").get(1).get("uid"));
    }

    @Test
    public void pullToRefreshReloadsTheSameDoctorOnce() {
        open();
        ((SwipeRefreshLayout.OnRefreshListener) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container)).onRefresh();
        // Waits both for the second request and for the list to be back at four rows. A refresh
        // that appended rows instead of replacing them would never reach four.
        waitUntil(() -> server.received("doctordetail").size() == 2 && list.getAdapter().getItemCount() == 4);
        assertEquals("d1", server.received("doctordetail").get(1).get("aid"));
        assertEquals("脑卒中的早期信号", text(row(list, 2), R.id.doctor_title_tv));
    }
}
