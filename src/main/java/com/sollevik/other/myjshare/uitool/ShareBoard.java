package com.sollevik.other.myjshare.uitool;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog at the bottom of the screen listing the share platforms, each an icon over its label; a
 * tap hands the platform to the callback and closes the board.
 */
public class ShareBoard extends Dialog {
    private final LinearLayout row;
    private ShareBoardlistener listener;

    public ShareBoard(Activity activity) {
        super(activity);
        row = new LinearLayout(activity);
        row.setPadding(0, 32, 0, 32);
        setContentView(row);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static SnsPlatform createSnsPlatform(String showWord, String keyword, String icon, String grayIcon, int index) {
        SnsPlatform platform = new SnsPlatform();
        platform.mShowWord = showWord;
        platform.mKeyword = keyword;
        platform.mIcon = icon;
        platform.mGrayIcon = grayIcon;
        platform.mIndex = index;
        return platform;
    }

    /**
     * The label and icon are resource names (string, drawable); a label not found shows as it is.
     */
    public void addPlatform(final SnsPlatform platform) {
        Resources res = getContext().getResources();
        String pkg = getContext().getPackageName();
        TextView item = new TextView(getContext());
        int word = res.getIdentifier(platform.mShowWord, "string", pkg);
        item.setText(word != 0 ? res.getString(word) : platform.mShowWord);
        int icon = res.getIdentifier(platform.mIcon, "drawable", pkg);
        if (icon != 0) {
            item.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
        item.setGravity(Gravity.CENTER);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onclick(platform, platform.mKeyword);
                }
                dismiss();
            }
        });
        row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public void setShareboardclickCallback(ShareBoardlistener listener) {
        this.listener = listener;
    }
}
