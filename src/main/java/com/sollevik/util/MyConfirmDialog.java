/*
 * A plain Dialog whose finishdialog only dismisses it.
 */
package com.sollevik.util;

import android.app.Dialog;
import android.content.Context;

public class MyConfirmDialog extends Dialog {

    public MyConfirmDialog(Context context) {
        super(context);
    }

    public void finishdialog() {
        dismiss();
    }
}
