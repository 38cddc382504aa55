// Stand-in for the hjq Toast library (not served by any registry): shows a short Toast.
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public final class ToastUtils {
    private static Application sApp;

    public static void init(Application app) { sApp = app; }
    public static void show(CharSequence text) { Toast.makeText(sApp, text, Toast.LENGTH_SHORT).show(); }
    public static void show(int resId) { show(sApp.getText(resId)); }
}
