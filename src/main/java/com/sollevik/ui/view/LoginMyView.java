package com.sollevik.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.sollevik.R;

/**
 * The "please log in" dialog; its buttons are looked up in CustomView after show().
 */
public class LoginMyView {
    public static View CustomView;

    public static AlertDialog.Builder myBuilder(Context context) {
        CustomView = LayoutInflater.from(context).inflate(R.layout.dialog_login, null);
        return new AlertDialog.Builder(context).setView(CustomView);
    }
}
