/*
 * Lucky-bag-by-post form screen. onCreate fills the toolbar title and picture from the launching
 * intent's extras, and the submit button sends uid, lid and the three typed fields through the
 * presenter's bypost call. Replies come back through getDataSuccess or getDataFail. Only result
 * code "200" closes the screen with RESULT_OK; any other code shows the server's message and
 * leaves the form open for another try.
 */
package com.sollevik.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.sollevik.R;
import com.sollevik.mvp.main.MainModel;
import com.sollevik.mvp.main.MainPresenter;
import com.sollevik.mvp.main.MainView;
import com.sollevik.mvp.other.MvpActivity;

/**
 * Applies for a lucky bag by post: the bag's title and picture over a name, phone and address form.
 */
public class ByPostActivity extends MvpActivity<MainPresenter> implements MainView {

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_by_post;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbarTitle().setText(getIntent().getStringExtra("ltitle"));
        // The caller must supply lapplywidth and lapplyheight as decimal strings, because they are
        // parsed into the pixel size Glide resizes to. For example, "600" and "300" load the
        // picture at 600 by 300.
        Glide.with(this).load(getIntent().getStringExtra("lapplyimg"))
                .override(Integer.parseInt(getIntent().getStringExtra("lapplywidth")), Integer.parseInt(getIntent().getStringExtra("lapplyheight")))
                .into((ImageView) findViewById(R.id.bypost_iv));
        final EditText nameEt = findViewById(R.id.bypost_name_et);
        final EditText phoneEt = findViewById(R.id.bypost_phone_et);
        final EditText addressEt = findViewById(R.id.bypost_address_et);
        findViewById(R.id.bypost_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at click time and sent without trimming; uid and lid come
                // from the launching intent, not from the stored login.
                mvpPresenter.bypostRetrofitRxjava(getIntent().getStringExtra("uid"), getIntent().getStringExtra("lid"),
                        nameEt.getText().toString(), phoneEt.getText().toString(), addressEt.getText().toString());
            }
        });
    }

    @Override
    public void getDataSuccess(MainModel model) {
        ToastUtils.show(model.getResultmsg());
        if ("200".equals(model.getResultcode())) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.show(getString(R.string.error_network));
    }
}
