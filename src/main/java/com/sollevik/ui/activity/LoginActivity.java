/*
 * Login screen. The button sends the trimmed phone number and the untrimmed password through the
 * presenter, and getDataSuccess always shows the server's message. Only a reply with result code
 * "200" and a user object saves that user through MyApplication and finishes with RESULT_OK;
 * anything else leaves the form open for another attempt.
 */
package com.sollevik.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.hjq.toast.ToastUtils;
import com.sollevik.R;
import com.sollevik.application.MyApplication;
import com.sollevik.mvp.main.MainModel;
import com.sollevik.mvp.main.MainPresenter;
import com.sollevik.mvp.main.MainView;
import com.sollevik.mvp.other.MvpActivity;

/**
 * Phone and password login; a user the server knows is saved and RESULT_OK returned.
 */
public class LoginActivity extends MvpActivity<MainPresenter> implements MainView {
    private EditText phoneEt;
    private EditText pwdEt;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbarTitle().setText(R.string.login);
        phoneEt = findViewById(R.id.login_phone_et);
        pwdEt = findViewById(R.id.login_pwd_et);
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the phone is trimmed; spaces in the password are sent as typed.
                mvpPresenter.loginRetrofitRxjava(phoneEt.getText().toString().trim(), pwdEt.getText().toString());
            }
        });
    }

    @Override
    public void getDataSuccess(MainModel model) {
        ToastUtils.show(model.getResultmsg());
        // Both conditions are needed, because a "200" reply without a user would otherwise save
        // null as the login.
        if ("200".equals(model.getResultcode()) && model.getResultvalue().getUser() != null) {
            ((MyApplication) getApplication()).saveLoginInfo(model.getResultvalue().getUser());
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.show(getString(R.string.error_network));
    }
}
