// Stand-in for the JShare SDK (not served by any registry): platform base with the init context.
package cn.jiguang.share.android.api;

import android.content.Context;

public abstract class AbsPlatform extends Platform {
    public static Context getApplicationContext() { return JShareInterface.sContext; }
}
