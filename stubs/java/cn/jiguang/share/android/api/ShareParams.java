// Stand-in for the JShare SDK (not served by any registry): holds what to share.
package cn.jiguang.share.android.api;

public class ShareParams {
    private int shareType;
    private String title, text, imagePath, url;

    public void setShareType(int t) { shareType = t; }
    public void setTitle(String s) { title = s; }
    public void setText(String s) { text = s; }
    public void setImagePath(String s) { imagePath = s; }
    public void setUrl(String s) { url = s; }
}
