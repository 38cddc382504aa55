package com.sollevik.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sollevik.application.MyApplication;
import com.sollevik.ui.activity.StyleActivity;
import com.sollevik.ui.activity.WebViewActivity;

/**
 * The app's one navigator: a style code picks the screen, title is its toolbar title and id, where
 * not empty, the category or article it shows.
 */
public class ActivityGoto {

    public static void style(Context context, String style, String title, String id) {
        if ("10".equals(style)) {
            // free phone: no screen, the dialer with the about telephone
            String phone = ((MyApplication) context.getApplicationContext()).getProperty("abouttelphone");
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            return;
        }
        Intent intent;
        if ("26".equals(style)) {
            intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("alink", "file:///android_asset/agreement.html");
        } else {
            intent = new Intent(context, StyleActivity.class);
        }
        intent.putExtra("style", style);
        intent.putExtra("categorygtitle", title);
        if (id != null && !id.isEmpty()) {
            intent.putExtra("categorygid", id);
            intent.putExtra("aid", id);
        }
        // started for result, so that the city choice can answer its caller
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 0);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
