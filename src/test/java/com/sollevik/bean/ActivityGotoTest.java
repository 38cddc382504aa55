/*
 * Checks two style codes passed to openStyle. Code 11 shows a list, and a click on it hands back a
 * city with result code 2 and closes the screen. Code 26 shows a WebView loaded from the bundled
 * agreement asset.
 */
package com.sollevik.bean;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.sollevik.R;
import com.sollevik.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityGotoTest extends ServerTest {

    @Test
    public void theCityChoiceReturnsCode2AndTheCity() {
        Activity activity = openStyle("11", "城市选择", "");
        ((ListView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0)).performItemClick(null, 1, 1);
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("上海", shadowOf(activity).getResultIntent().getStringExtra("city"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAgreementCodeOpensTheAgreementPage() {
        Activity activity = openStyle("26", "用户协议与隐私政策须知", "");
        // The page is read as the first child of the content view, so the agreement screen must
        // put its WebView there directly.
        WebView page = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/agreement.html", shadowOf(page).getLastLoadedUrl());
    }
}
