// Stand-in for the JShare SDK (not served by any registry): platform list and share().
package cn.jiguang.share.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.weibo.SinaWeibo;
import cn.jiguang.share.weibo.SinaWeiboMessage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class JShareInterface {
    static Context sContext;
    private static final Platform[] PLATFORMS = {new SinaWeibo(), new SinaWeiboMessage(), new QQ(), new QZone()};

    public static void init(Context c) { sContext = c.getApplicationContext(); }

    public static List<String> getPlatformList() {
        List<String> names = new ArrayList<String>();
        for (Platform p : PLATFORMS) names.add(p.getName());
        return names;
    }

    public static void share(final String name, ShareParams params, final PlatActionListener l) {
        Platform found = null;
        for (Platform p : PLATFORMS) if (p.getName().equals(name)) found = p;
        final Platform p = found;
        // Unlike the SDK, which hands the share to the platform, this stub only posts success for
        // a known name.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l == null) return;
                if (p != null) l.onComplete(p, 9, new HashMap<String, Object>());
                else l.onError(null, 9, 40001, new IllegalArgumentException("unknown platform " + name));
            }
        });
    }
}
