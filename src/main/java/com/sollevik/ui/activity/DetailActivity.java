/*
 * Article screen built entirely from the launching intent's extras. The category, title,
 * description and photo are shown directly, a tap on the photo opens WebViewActivity with alink,
 * and two fragments below list the comments and related videos for the same aid. The send button
 * posts the comment box through the presenter when a login is stored, and otherwise shows the
 * login dialog. A successful reply makes the comment fragment reload and clears the box, so that
 * fragment must still be in detail_comment_fl when the reply arrives.
 */
package com.sollevik.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.sollevik.R;
import com.sollevik.application.MyApplication;
import com.sollevik.mvp.main.MainModel;
import com.sollevik.mvp.main.MainPresenter;
import com.sollevik.mvp.main.MainView;
import com.sollevik.mvp.other.MvpActivity;
import com.sollevik.ui.fragment.VideoCommentFragment;
import com.sollevik.ui.fragment.VideoRelatedFragment;
import com.sollevik.ui.view.LoginMyView;
import com.sollevik.util.StringUtil;

/**
 * An article from its extras: title, picture and text over its comments, a comment box and related videos.
 * The picture opens the article's link.
 */
public class DetailActivity extends MvpActivity<MainPresenter> implements MainView {
    /**
     * Kept as a field because getDataSuccess clears it after a comment is stored.
     */
    private EditText etContext;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String aid = getIntent().getStringExtra("aid");
        final String gstyle = getIntent().getStringExtra("gstyle");
        String categorygtitle = getIntent().getStringExtra("categorygtitle");
        ((TextView) findViewById(R.id.detail_category_tv)).setText(categorygtitle);
        ((TextView) findViewById(R.id.detail_title_tv)).setText(getIntent().getStringExtra("atitle"));
        ((TextView) findViewById(R.id.detail_desc_tv)).setText(getIntent().getStringExtra("adesc"));
        ImageView detailIv = findViewById(R.id.detail_iv);
        Glide.with(this).load(getIntent().getStringExtra("aphoto")).into(detailIv);
        detailIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailActivity.this, WebViewActivity.class);
                // The link is read from this screen's intent at click time and passed on
                // unchanged.
                intent.putExtra("alink", getIntent().getStringExtra("alink"));
                startActivity(intent);
            }
        });
        etContext = findViewById(R.id.et_context);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uid = ((MyApplication) getApplication()).getLoginInfo().getUid();
                // Login is decided by StringUtil.toInt of the stored uid: a uid such as "42" sends
                // the comment, while one that converts to 0 opens the login dialog instead.
                if (StringUtil.toInt(uid) != 0) {
                    // The box's text is sent as typed, including when it is empty, together with
                    // gstyle from the intent.
                    mvpPresenter.commentRetrofitRxjava(aid, uid, etContext.getEditableText().toString(), gstyle);
                } else {
                    ToastUtils.show(getString(R.string.need_login));
                    personcentershowlogin();
                }
            }
        });
        // Fragments are added only on a fresh start. After recreation the fragment manager
        // restores them, and adding them again would stack duplicates in both containers.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.detail_comment_fl, VideoCommentFragment.newInstance(categorygtitle, aid))
                    .add(R.id.detail_related_fl, VideoRelatedFragment.newInstance(gstyle, aid, categorygtitle))
                    .commit();
        }
    }

    /**
     * The login dialog: its login button opens LoginActivity, its other buttons close it.
     */
    private void personcentershowlogin() {
        final AlertDialog dialog = LoginMyView.myBuilder(this).show();
        dialog.setCanceledOnTouchOutside(false);
        // One listener serves all three buttons. Only ortherbtnemil also starts LoginActivity,
        // with request code 1 and a slide-in animation, and every button dismisses the dialog.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.ortherbtnemil) {
                    startActivityForResult(new Intent(DetailActivity.this, LoginActivity.class), 1);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                dialog.dismiss();
            }
        };
        LoginMyView.CustomView.findViewById(R.id.ortherbtnemil).setOnClickListener(close);
        LoginMyView.CustomView.findViewById(R.id.ortherbtnweb).setOnClickListener(close);
        LoginMyView.CustomView.findViewById(R.id.customviewtvimgCancel).setOnClickListener(close);
    }

    /**
     * The only request this screen sends is a comment: once it is stored, the comments are loaded again.
     */
    @Override
    public void getDataSuccess(MainModel model) {
        // The fragment is found by its container id and cast, then given the same aid extra that
        // created it, so it reloads this article's comments.
        if ("200".equals(model.getResultcode())) {
            ((VideoCommentFragment) getSupportFragmentManager().findFragmentById(R.id.detail_comment_fl))
                    .reloadcomment(getIntent().getStringExtra("aid"));
            // The box is cleared only on success, so a rejected comment stays for editing; the
            // server's message is shown in both cases.
            etContext.setText("");
        }
        ToastUtils.show(model.getResultmsg());
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.show(getString(R.string.error_network));
    }
}
