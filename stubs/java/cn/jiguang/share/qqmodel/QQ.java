// Stand-in for the JShare SDK (not served by any registry): the QQ share platform.
package cn.jiguang.share.qqmodel;

import cn.jiguang.share.android.api.AbsPlatform;

public class QQ extends AbsPlatform {
    public static final String Name = "QQ";

    @Override
    public String getName() { return Name; }
}
