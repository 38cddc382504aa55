/*
 * Fills the phone and password of LoginActivity, clicks login and waits for a toast, which the
 * test expects for both outcomes. The right password must save the user and finish with RESULT_OK.
 * A wrong one must show the error toast, leave the saved uid empty and keep the screen open.
 */
package com.sollevik.ui.activity;

import android.app.Activity;
import android.widget.EditText;

import com.sollevik.R;
import com.sollevik.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ServerTest {

    private LoginActivity login(String phone, String pwd) {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_phone_et)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_pwd_et)).setText(pwd);
        activity.findViewById(R.id.login_btn).performClick();
        // The first toast marks that the server's answer was handled, so the assertions that
        // follow see its effect. The helper waits forever if no toast ever comes.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        return activity;
    }

    @Test
    public void rightPasswordSavesUserAndReturnsOk() {
        LoginActivity activity = login("13800000001", "123456");
        assertEquals("1", app.getLoginInfo().getUid());
        assertEquals("13800000001", app.getLoginInfo().getUtelphone());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordIsToldAndStays() {
        LoginActivity activity = login("13800000001", "000000");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        // No saved login reads back as an empty uid, not null.
        assertEquals("", app.getLoginInfo().getUid());
        assertFalse(activity.isFinishing());
    }
}
