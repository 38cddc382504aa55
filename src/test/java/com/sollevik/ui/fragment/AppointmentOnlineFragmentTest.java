/*
 * Checks the free consultation form, style 14. Its list rows show screening items as check boxes,
 * submitting names the first empty field in a toast, and a full form posts to appointment and
 * closes the screen. open waits for all six rows. fillAndSubmit sets one field, taps submit and
 * drains the main looper so the toast can be read.
 */
package com.sollevik.ui.fragment;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sollevik.R;
import com.sollevik.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AppointmentOnlineFragmentTest extends ServerTest {
    private Activity activity;
    private RecyclerView list;

    private void open() {
        activity = openStyle("14", "免费在线咨询", "");
        list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 6);
    }

    /**
     * Fills a form field (none: 0) and submits; returns what the screen told.
     */
    private String fillAndSubmit(int field, String value) {
        if (field != 0) {
            ((EditText) activity.findViewById(field)).setText(value);
        }
        activity.findViewById(R.id.appointment_refer_button).performClick();
        // Runs whatever the click posted to the main looper before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void listsTheScreeningItems() {
        open();
        assertEquals("抽搐", ((CheckBox) list.getChildAt(1)).getText().toString());
        assertEquals("记忆力下降", ((CheckBox) list.getChildAt(5)).getText().toString());
    }

    @Test
    public void anEmptyFieldIsToldInTheFormsOrder() {
        open();
        assertEquals("请填写姓名", fillAndSubmit(0, ""));
        assertEquals("请填写年龄", fillAndSubmit(R.id.condition_name_et, "王五"));
        assertEquals("请填写性别", fillAndSubmit(R.id.condition_age_et, "30"));
        // A single space still gets the sex message, so blank text counts as empty.
        assertEquals("请填写性别", fillAndSubmit(R.id.condition_sex_et, " "));
        assertEquals("请填写手机号", fillAndSubmit(R.id.condition_sex_et, "男"));
    }

    @Test
    public void aFilledFormSendsTheCheckedItemsAndCloses() {
        open();
        // Rows 2, 4, 1, 1 are tapped, so row 1 is checked and then unchecked again. That is why
        // misd, 2a4, holds only items 2 and 4.
        for (int row : new int[]{2, 4, 1, 1}) {
            list.getChildAt(row).performClick();
        }
        ((EditText) activity.findViewById(R.id.condition_name_et)).setText("王五");
        ((EditText) activity.findViewById(R.id.condition_age_et)).setText("30");
        ((EditText) activity.findViewById(R.id.condition_sex_et)).setText("男");
        fillAndSubmit(R.id.condition_phone_et, "13800000009");
        waitUntil(() -> activity.isFinishing());
        // The whole map text is compared, so the keys, the values and their order must all match.
        assertEquals("{name=王五, sex=男, age=30, phone=13800000009, misd=2a4}", server.received("appointment").get(0).toString());
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
    }
}
