// Stand-in for the JShare SDK (not served by any registry): the QZone share platform.
package cn.jiguang.share.qqmodel;

import cn.jiguang.share.android.api.AbsPlatform;

public class QZone extends AbsPlatform {
    public static final String Name = "QZone";

    @Override
    public String getName() { return Name; }
}
