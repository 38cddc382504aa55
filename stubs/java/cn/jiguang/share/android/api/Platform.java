// Stand-in for the JShare SDK (not served by any registry): a named share platform.
package cn.jiguang.share.android.api;

public abstract class Platform {
    public abstract String getName();
}
