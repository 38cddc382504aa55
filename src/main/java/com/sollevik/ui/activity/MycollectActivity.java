/*
 * Liked-articles list. A two-column RecyclerView with a ComplexRecycleAdapter is added to the
 * shared activity_style container, and one mycollect request for the stored user's uid is sent
 * while the screen is created. A "200" reply appends its article items to the adapter; any other
 * code shows the server's message, and a network failure shows the error_network text.
 */
package com.sollevik.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.sollevik.R;
import com.sollevik.application.MyApplication;
import com.sollevik.mvp.main.MainModel;
import com.sollevik.mvp.main.MainPresenter;
import com.sollevik.mvp.main.MainView;
import com.sollevik.mvp.other.MvpActivity;
import com.sollevik.ui.adapter.ComplexRecycleAdapter;

/**
 * The articles the user liked.
 */
public class MycollectActivity extends MvpActivity<MainPresenter> implements MainView {
    private ComplexRecycleAdapter complexRecycleAdapter;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_style;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from the caller's categorygtitle extra.
        getToolbarTitle().setText(getIntent().getStringExtra("categorygtitle"));
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        complexRecycleAdapter = new ComplexRecycleAdapter(this, false);
        recyclerView.setAdapter(complexRecycleAdapter);
        ((ViewGroup) findViewById(R.id.container)).addView(recyclerView);
        // The request is sent only from onCreate, so the list is not refreshed when the screen
        // comes back to the front.
        mvpPresenter.mycollectRetrofitRxjava(((MyApplication) getApplication()).getLoginInfo().getUid());
    }

    @Override
    public void getDataSuccess(MainModel model) {
        if ("200".equals(model.getResultcode())) {
            complexRecycleAdapter.addDatas(model.getResultvalue().getArticleItem());
        } else {
            ToastUtils.show(model.getResultmsg());
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.show(getString(R.string.error_network));
    }
}
