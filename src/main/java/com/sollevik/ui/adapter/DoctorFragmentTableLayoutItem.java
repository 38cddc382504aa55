/*
 * Shows a paged article list with pull-to-refresh and load-more, for the category passed in the
 * arguments or without one when none was passed. onAttach reads the category from the arguments,
 * onCreateView binds the views and wires the list and the refresh callbacks, and onViewCreated
 * asks the presenter for page 1. Each request picks a presenter overload by whether categorygid is
 * null. Results come back through getDataSuccess, which appends to ComplexRecycleAdapter, or
 * through getDataFail. pageNo is the shared state: refresh resets it to 1, load-more advances it,
 * and a failure steps it back.
 */
package com.sollevik.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jiguang.share.android.api.AbsPlatform;

import com.hjq.toast.ToastUtils;
import com.sollevik.R;
import com.sollevik.mvp.main.MainModel;
import com.sollevik.mvp.main.MainPresenter;
import com.sollevik.mvp.main.MainView;
import com.sollevik.mvp.other.MvpFragment;
import com.sollevik.util.DividerRVDecoration;
import com.scu.miomin.shswiperefresh.core.SHSwipeRefreshLayout;

import java.util.ArrayList;

public class DoctorFragmentTableLayoutItem extends MvpFragment<MainPresenter> implements MainView {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SHSwipeRefreshLayout swipeRefreshLayout;
    ComplexRecycleAdapter complexRecycleAdapter;
    private View rootView = null;
    /**
     * One-based page number shared by the first load, refresh, load-more and getDataFail.
     */
    private int pageNo = 1;
    /**
     * Page size, sent as a string with every request.
     */
    private int pageSize = 9;
    /**
     * When categorygid is null, every request uses the presenter overload without category id or
     * title.
     */
    String categorygid, categorygtitle;
    ArrayList<String> orders = new ArrayList<>();

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void getDataSuccess(MainModel model) {
        // Only a "200" result code appends rows. Any other code shows nothing and leaves pageNo as
        // it was advanced.
        if ("200".equals(model.getResultcode())) {
            // Appends rather than replaces, so pages accumulate until a refresh clears the
            // adapter.
            complexRecycleAdapter.addDatas(model.getResultvalue().getArticleItem());
        }
    }

    @Override
    public void getDataFail(String msg) {
        // A failed load-more steps the page back, so the next load-more asks for it again.
        if (pageNo > 1) {
            pageNo--;
        }
        // The toast shows for every failure, including the first page load.
        ToastUtils.show(getString(R.string.error_network));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 这里取出传入的参数
        if (getArguments() != null) {
            categorygid = (String) getArguments().get("categorygid");
            categorygtitle = (String) getArguments().get("categorygtitle");
            orders = (ArrayList) getArguments().get("categorygorder");
        }
    }

    /**
     * Sets no arguments, so unless the caller adds them, categorygid stays null and the
     * uncategorized request is used.
     */
    public static DoctorFragmentTableLayoutItem newInstance() {
        return new DoctorFragmentTableLayoutItem();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A rebuilt view has a new, empty adapter, so it starts again at page 1.
        pageNo = 1;
        if (categorygid == null) {
            mvpPresenter.complexRetrofitRxjava(Integer.toString(pageNo), Integer.toString(pageSize));
        } else {
            mvpPresenter.complexRetrofitRxjava(categorygid, categorygtitle, Integer.toString(pageNo),  Integer.toString(pageSize));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_complex_list, container, false);
        ButterKnife.bind(this, rootView);
        // Must follow ButterKnife.bind, since initBase uses the bound recyclerView and
        // swipeRefreshLayout, which are null before binding.
        initBase();
        return rootView;
    }

    @SuppressLint("WrongConstant")
    private void initBase() {
        // Vertical grid with 6 spans; how rows use the spans depends on ComplexRecycleAdapter.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 6, LinearLayoutManager.VERTICAL, false));
        complexRecycleAdapter = new ComplexRecycleAdapter(getActivity(), true);
        recyclerView.setAdapter(complexRecycleAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());//设置增加或删除条目的动画
        recyclerView.addItemDecoration(new DividerRVDecoration(getActivity(), LinearLayoutManager.VERTICAL));//添加分割线
        // The footer is inflated with the application context from AbsPlatform and no parent. Its
        // title TextView is captured so that the load-more callbacks can change its text.
        View footview = LayoutInflater.from(AbsPlatform.getApplicationContext()).inflate(R.layout.refresh_view, null);
        final TextView tvContent = footview.findViewById(R.id.title);
        swipeRefreshLayout.setFooterView(footview);
        swipeRefreshLayout.setOnRefreshListener(new SHSwipeRefreshLayout.SHSOnRefreshListener() {
            @Override
            public void onRefresh() {
                //在这里做刷新的动作,完成后要执行下面的方法
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to page 1 and clearing the adapter come before the request, so
                        // the reply becomes the first page of a fresh list.
                        pageNo = 1;
                        complexRecycleAdapter.clearAdapter();
                        if (categorygid == null) {
                            mvpPresenter.complexRetrofitRxjava(Integer.toString(pageNo), Integer.toString(pageSize));
                        } else {
                            mvpPresenter.complexRetrofitRxjava(categorygid, categorygtitle, Integer.toString(pageNo), Integer.toString(pageSize));
                        }
                        complexRecycleAdapter.notifyDataSetChanged();
                        // finishRefresh and the toast run right after the request is started,
                        // without waiting for getDataSuccess or getDataFail.
                        swipeRefreshLayout.finishRefresh(); // 完成刷新
                        ToastUtils.show(getString(R.string.refresh_complete));
                    }
                });
            }

            @Override
            public void onLoading() {
                // 在这里做底部加载的动作,完成后要执行下面的方法
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // The page is advanced before the request, and getDataFail steps it back.
                        pageNo++;
                        if (categorygid == null) {
                            mvpPresenter.complexRetrofitRxjava(Integer.toString(pageNo), Integer.toString(pageSize));
                        } else {
                            mvpPresenter.complexRetrofitRxjava(categorygid, categorygtitle, Integer.toString(pageNo),  Integer.toString(pageSize));
                        }
                        // As with refresh, the footer is closed and the toast shown without
                        // waiting for the page to arrive.
                        swipeRefreshLayout.finishLoadmore(); // 完成加载
                        ToastUtils.show(getString(R.string.loader_complete));

                    }
                });
            }

            @Override
            public void onRefreshPulStateChange(float v, int pullState) {
                //根据pullState来确定当前状态
                switch (pullState) {
                    case 1://下拉刷新状态
                        swipeRefreshLayout.setRefreshViewText(getString(R.string.pull_to_refresh));
                        break;
                    case 2: //释放刷新状态
                        swipeRefreshLayout.setRefreshViewText(getString(R.string.loosen_refresh));
                        break;
                    case 3://刷新中状态
                        swipeRefreshLayout.setRefreshViewText(getString(R.string.refreshing));
                        break;
                }
            }

            @Override
            public void onLoadmorePullStateChange(float v, int pullState) {
                //根据pullState来确定当前状态
                switch (pullState) {
                    case 1://上拉加载状态
                        tvContent.setText(getString(R.string.pull_up_loader)
                        );
                        break;
                    case 2: //释放加载状态
                        tvContent.setText(getString(R.string.loosen_loader)
                        );
                        break;
                    case 3://加载中状态
                        tvContent.setText(getString(R.string.loadering));
                        break;
                }
            }
        });

    }
}
