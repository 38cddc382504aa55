/*
 * Collects device and app values as strings for statistics. Each getInstance call makes a new
 * object that holds the context and activity it was given. The context is used for the system
 * services, the package name, the user agent and the stored uuid, which it keeps in
 * MyApplication's properties. The activity supplies the display metrics.
 */
package com.sollevik.util;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import com.sollevik.application.MyApplication;

import java.util.UUID;

/**
 * What the statistics tell the server about this device.
 */
public class DeviceUtil {
    private final Context app;
    private final Activity activity;

    /**
     * The constructor is private, so instances come only from getInstance.
     */
    private DeviceUtil(Context app, Activity activity) {
        this.app = app;
        this.activity = activity;
    }

    public static DeviceUtil getInstance(Context app, Activity activity) {
        return new DeviceUtil(app, activity);
    }

    public String getAppId() {
        return app.getPackageName();
    }

    /**
     * The line number, "" when it is unknown or not permitted.
     */
    public String getphone() {
        try {
            // getLine1Number throws SecurityException when the phone permission is not granted,
            // and it can also return null.
            String phone = ((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            return phone == null ? "" : phone;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * A random id made once and kept, so that the server can tell this installation again.
     */
    public String getUUID() {
        // The cast assumes the application object is a MyApplication.
        MyApplication application = (MyApplication) app.getApplicationContext();
        // The first call stores a new random UUID. Every later call returns that stored value, so
        // it stays the same across calls.
        if (application.getProperty("uuid").isEmpty()) {
            application.setProperty("uuid", UUID.randomUUID().toString());
        }
        return application.getProperty("uuid");
    }

    public String getScreenHeighInfo() {
        return String.valueOf(activity.getResources().getDisplayMetrics().heightPixels);
    }

    public String getScreenWidthInfo() {
        // This is the same width that ScreenUtils reads from the display metrics.
        return String.valueOf(ScreenUtils.getScreenWidth(activity));
    }

    public String getMacAddress() {
        WifiInfo info = ((WifiManager) app.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        return info == null ? "" : info.getMacAddress();
    }

    public String addHttpHeader() {
        // Gives "Android " followed by the system's release string.
        return "Android " + Build.VERSION.RELEASE;
    }

    public String getUserAgentForRequest() {
        String agent = System.getProperty("http.agent");
        // Uses the http.agent system property if it is set, and the WebView default user agent
        // otherwise.
        return agent != null ? agent : WebSettings.getDefaultUserAgent(app);
    }
}
