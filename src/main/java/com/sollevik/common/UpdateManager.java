/*
 * Shared instance made when the class loads. checkAppUpdate must run first to store the context.
 * addupdate then reads the down part of a version answer, compares its version as a number with
 * the installed versionCode, and shows a download dialog or an up-to-date dialog.
 */
package com.sollevik.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.sollevik.R;
import com.sollevik.bean.Down;
import com.sollevik.mvp.main.MainModel;
import com.sollevik.util.StringUtil;

/**
 * Compares the version the server offers with the app's versionCode and tells the user.
 */
public class UpdateManager {
    private static final UpdateManager updateManager = new UpdateManager();
    /**
     * Set only by checkAppUpdate; every dialog is built on it, so it must hold a live screen when
     * addupdate runs.
     */
    private Context mContext;

    public static UpdateManager getUpdateManager() {
        return updateManager;
    }

    /**
     * Keeps the screen the answer of the version request is shown on.
     */
    public void checkAppUpdate(Context context, boolean isShowMsg) {
        mContext = context;
    }

    public void addupdate(MainModel model) {
        final Down down = model.getResultvalue().getDown();
        // Stays 0 when the package lookup fails, so any server version above 0 counts as newer.
        int versionCode = 0;
        try {
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // not installed: any version is newer
        }
        // E.g. server version "12" against versionCode 11 offers the download; "11" shows the
        // latest-version dialog.
        if (StringUtil.toInt(down.getVersion()) > versionCode) {
            new AlertDialog.Builder(mContext)
                    .setTitle(mContext.getString(R.string.update_new) + down.getVersionname())
                    .setMessage(down.getDesc())
                    .setPositiveButton(R.string.update_download, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Hands the URL to whatever activity handles ACTION_VIEW; the app
                            // itself downloads nothing.
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(down.getUrl())));
                        }
                    })
                    .setNegativeButton(R.string.search_cancle, null)
                    .show();
        } else {
            showLatestOrFailDialog(0);
        }
    }

    /**
     * 0: the app is the latest version; 1: the version could not be had.
     */
    public void showLatestOrFailDialog(int type) {
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.system_settings_reminder)
                .setMessage(type == 0 ? R.string.update_latest : R.string.update_fail)
                .setPositiveButton(R.string.update_ok, null)
                .show();
    }
}
