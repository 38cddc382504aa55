/*
 * Saves a logged-in user, opens the avatar grid once its four faces load and picks the third. The
 * pick must be posted to updateface with the uid and face URL, and it must become the saved face.
 * The name saved earlier must be kept, and the screen must close with RESULT_OK.
 */
package com.sollevik.ui.activity;

import android.app.Activity;
import android.widget.GridView;

import com.sollevik.R;
import com.sollevik.ServerTest;
import com.sollevik.bean.User;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HeadPicGvActivityTest extends ServerTest {

    @Test
    public void chosenAvatarBecomesTheFace() {
        User user = new User();
        user.setUid("1");
        user.setUname("测试用户");
        app.saveLoginInfo(user);
        HeadPicGvActivity activity = Robolectric.buildActivity(HeadPicGvActivity.class).setup().get();
        final GridView grid = activity.findViewById(R.id.head_gv_pic);
        waitUntil(() -> grid.getAdapter().getCount() == 4);
        // Position 2 is the third of the four faces, which is why its URL ends in /face/3.png.
        String face = (String) grid.getAdapter().getItem(2);
        assertTrue(face.endsWith("/face/3.png"));
        shadowOf(grid).performItemClick(2);
        // Finishing is awaited because the server answer arrives asynchronously.
        waitUntil(activity::isFinishing);
        assertEquals("1", server.received("updateface").get(0).get("uid"));
        assertEquals(face, server.received("updateface").get(0).get("uface"));
        assertEquals(face, app.getLoginInfo().getUface());
        assertEquals("测试用户", app.getLoginInfo().getUname());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
