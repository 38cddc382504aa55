/*
 * Drives UpdateManager with a server answer built in the test and reads the dialog it shows. A
 * version code higher than the app's shows the description, and the positive button then opens the
 * download URL. The same code shows the up-to-date message, and showLatestOrFailDialog(1) replaces
 * it with the failure message. offer always calls checkAppUpdate with the test activity before it
 * passes the parsed answer to addupdate.
 */
package com.sollevik.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.sollevik.ServerTest;
import com.sollevik.mvp.main.MainModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UpdateManagerTest extends ServerTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own freshly set-up
     * activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * The server's answer offering version code v (the app is version code 1).
     */
    private void offer(String v) {
        UpdateManager.getUpdateManager().checkAppUpdate(activity, false);
        // Gson's fromJson reads this single-quoted JSON, so the answer can be written inline with
        // v spliced into the version field. For example, offer("2") yields version '2'.
        UpdateManager.getUpdateManager().addupdate(new Gson().fromJson("{'resultcode':'200','resultvalue':{'down':{'version':'" + v
                + "','versionname':'1.1','url':'http://localhost/app.apk','desc':'修复问题'}}}", MainModel.class));
    }

    private static String shownMessage() {
        // Only the newest alert dialog is read, so each check sees whatever dialog the last call
        // opened.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void newerVersionOffersItsDownload() {
        offer("2");
        assertEquals("修复问题", shownMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the button click before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://localhost/app.apk", download.getDataString());
    }

    @Test
    public void sameVersionIsTheLatestAndAFailureIsTold() {
        offer("1");
        assertEquals("已经是最新版本", shownMessage());
        // The argument 1 picks the failure message. Its dialog becomes the latest, so the next
        // shownMessage reads it rather than the up-to-date one.
        UpdateManager.getUpdateManager().showLatestOrFailDialog(1);
        assertEquals("无法获取版本更新信息", shownMessage());
    }
}
