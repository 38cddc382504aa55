/*
 * Shows a confirmation dialog on the given activity. The positive button saves an empty User in
 * place of the login info and then has AppManager exit the app. The negative button has no
 * listener, so it only closes the dialog.
 */
package com.sollevik.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sollevik.R;
import com.sollevik.app.AppManager;
import com.sollevik.application.MyApplication;
import com.sollevik.bean.User;

public class UtanAlertDialog {

    /**
     * Asks before exiting; yes logs the user out and closes every screen.
     */
    public static void showExitDialog(Activity activity, final MyApplication app) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.system_settings_reminder)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.nav_exit_to_app, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The login info is cleared first, while the app object is still in use,
                        // before AppExit closes the screens.
                        app.saveLoginInfo(new User());
                        AppManager.getAppManager().AppExit(app);
                    }
                })
                .setNegativeButton(R.string.search_cancle, null)
                .show();
    }
}
