// Stand-in for the JShare SDK (not served by any registry): the SinaWeiboMessage share platform.
package cn.jiguang.share.weibo;

import cn.jiguang.share.android.api.AbsPlatform;

public class SinaWeiboMessage extends AbsPlatform {
    public static final String Name = "SinaWeiboMessage";

    @Override
    public String getName() { return Name; }
}
