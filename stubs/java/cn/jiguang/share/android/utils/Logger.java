// Stand-in for the JShare SDK (not served by any registry): error logging through android.util.Log.
package cn.jiguang.share.android.utils;

import android.util.Log;

public final class Logger {
    public static void e(String tag, String msg) { Log.e(tag, msg); }
}
