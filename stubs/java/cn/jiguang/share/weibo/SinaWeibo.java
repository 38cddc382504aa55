// Stand-in for the JShare SDK (not served by any registry): the SinaWeibo share platform.
package cn.jiguang.share.weibo;

import cn.jiguang.share.android.api.AbsPlatform;

public class SinaWeibo extends AbsPlatform {
    public static final String Name = "SinaWeibo";

    @Override
    public String getName() { return Name; }
}
