/*
 * Shows a paged list of article items that refreshes on pull-down and loads the next page on
 * pull-up. onCreateView inflates and binds the layout, then initBase sets up the list, its adapter
 * and the swipe listeners, and onViewCreated asks the presenter for page 1. Each request uses one
 * of two presenter overloads, picked by whether the host activity's Intent carries a "categorygid"
 * extra, and sends pageNo and pageSize as strings. Results are appended in getDataSuccess. pageNo
 * is the shared counter: refresh resets it, load-more raises it and a failure lowers it.
 */
package com.sollevik.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.sollevik.ui.adapter.LectureDoctorRecycleAdapter;
import com.sollevik.util.DividerRVDecoration;
import com.scu.miomin.shswiperefresh.core.SHSwipeRefreshLayout;

public class LectureDoctorFragment extends MvpFragment<MainPresenter> implements MainView {
    private View rootView = null;
    /**
     * Page to request next, sent as a decimal string, so 1 goes out as "1".
     */
    private int pageNo=1;
    /**
     * Fixed number of items asked for with every request.
     */
    private int pageSize=9;
    @Bind(R.id.recyclerView) RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout) SHSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created anew in initBase on each onCreateView, so a rebuilt view starts with an empty list.
     */
    LectureDoctorRecycleAdapter complexRecycleAdapter;

    /**
     * Appends only when the result code is exactly the string "200" and the item list is non-null.
     * Any other code, or a null list, leaves the list unchanged and shows nothing. Items are
     * added, not replaced, which is why onRefresh clears the adapter first.
     */
    @Override public void getDataSuccess(MainModel responseBody) {
        if("200".equals(responseBody.getResultcode())){
            if(responseBody.getResultvalue().getArticleItem()!=null){
                complexRecycleAdapter.addDatas( responseBody.getResultvalue().getArticleItem());
            }
        }

    }

    @Override public void getDataFail(String msg) {
        // A failed pull-up steps the page back, so the next pull-up asks for it again.
        if (pageNo > 1) {
            pageNo--;
        }
        ToastUtils.show(getString(R.string.error_network));
    }


    /**
     * The presenter is built with this fragment as its MainView.
     */
    @Override protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /** 获得上个界面传递过来的值 */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
         getArguments();
    }

    /**
     * Creates the fragment with no arguments, since the category is read from the activity's
     * Intent instead.
     */
    public static LectureDoctorFragment newInstance() {
        return new LectureDoctorFragment();
    }

    /**
     * 把专有消息给Presenter层处理 得到相对应的Model层同时显示在本界面上
     */
    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
						// The category comes from the host activity's Intent, not from fragment
						// arguments. With no "categorygid" extra, the overload without category is
						// used. getActivity() must be non-null here. A rebuilt view has a new, empty
						// adapter, so it starts again at page 1.
						pageNo = 1;
						if (getActivity().getIntent().getStringExtra("categorygid") == null) {

								mvpPresenter.WhatsHotRetrofitRxjava(Integer.toString(pageNo),Integer.toString(pageSize));
						} else {
								mvpPresenter.WhatsHotRetrofitRxjava(getActivity().getIntent().getStringExtra("categorygid"),getActivity().getIntent().getStringExtra("categorygtitle"),Integer.toString(pageNo),Integer.toString(pageSize));
						}
    }

    /** 创建当前页面布局 */
    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_complex_list, container, false);
        // Binding has to come before initBase, which reads recyclerView and swipeRefreshLayout.
        ButterKnife.bind(this, rootView);

        initBase();

        return rootView;
    }

    private void initBase() {

        // A vertical single-column list, with a divider drawn between items.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        complexRecycleAdapter = new LectureDoctorRecycleAdapter(getActivity());
        recyclerView.setAdapter(complexRecycleAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerRVDecoration(getActivity(), LinearLayoutManager.VERTICAL));


        // The footer is inflated with no parent. Its title TextView is kept final so the load-more
        // listener below can change its text.
        View view = LayoutInflater.from(AbsPlatform.getApplicationContext()).inflate(R.layout.refresh_view, null);
        final TextView textView = view.findViewById(R.id.title);
        swipeRefreshLayout.setFooterView(view);
        swipeRefreshLayout.setOnRefreshListener(new SHSwipeRefreshLayout.SHSOnRefreshListener() {
            @Override public void onRefresh() {
                // Posted to the layout's queue, so the work runs after the current touch handling
                // and not inside the callback.
                swipeRefreshLayout.post(new Runnable() {
                    @Override public void run() {
                        // Reset to page 1 and empty the list before the request, so the fresh
                        // first page is not appended after old rows.
                        pageNo=1;
                        complexRecycleAdapter.clearAdapter();
                        if (getActivity().getIntent().getStringExtra("categorygid") == null) {

														mvpPresenter.WhatsHotRetrofitRxjava(Integer.toString(pageNo),Integer.toString(pageSize));
												} else {
														mvpPresenter.WhatsHotRetrofitRxjava(getActivity().getIntent().getStringExtra("categorygid"),getActivity().getIntent().getStringExtra("categorygtitle"),Integer.toString(pageNo),Integer.toString(pageSize));
												}

                            // These run as soon as the request call returns, not when its data is
                            // delivered, so the spinner closes and the toast shows whatever the
                            // outcome.
                            complexRecycleAdapter.notifyDataSetChanged();
                        swipeRefreshLayout.finishRefresh();
                        ToastUtils.show(getString(R.string.refresh_complete));
                    }
                });
            }

            @Override public void onLoading() {
                swipeRefreshLayout.post(new Runnable() {
                    @Override public void run() {
                        // Raised before the request, for example from 2 to 3, so the call asks for
                        // the next page. getDataFail lowers it again if that request fails.
                        pageNo++;


														if (getActivity().getIntent().getStringExtra("categorygid") == null) {

																mvpPresenter.WhatsHotRetrofitRxjava(Integer.toString(pageNo),Integer.toString(pageSize));
														} else {
																mvpPresenter.WhatsHotRetrofitRxjava(getActivity().getIntent().getStringExtra("categorygid"),getActivity().getIntent().getStringExtra("categorygtitle"),Integer.toString(pageNo),Integer.toString(pageSize));
														}
                        // As with refresh, the footer closes and the toast shows as soon as the
                        // request is issued.
                        swipeRefreshLayout.finishLoadmore();
                        ToastUtils.show(getString(R.string.loader_complete));
                    }
                });
            }

            @Override public void onRefreshPulStateChange(float v, int pullState) {
                // Pull states 1, 2 and 3 set the header text for pulling, release-to-refresh and
                // refreshing. Any other state leaves the text unchanged.
                switch (pullState) {
                    case 1:
                        swipeRefreshLayout.setRefreshViewText(getString(R.string.pull_to_refresh));
                        break;
                    case 2:
                        swipeRefreshLayout.setRefreshViewText(getString(R.string.loosen_refresh));
                        break;
                    case 3:
                        swipeRefreshLayout.setRefreshViewText(getString(R.string.refreshing));
                        break;
                }
            }

            @Override public void onLoadmorePullStateChange(float v, int pullState) {
                // Same mapping for the footer, written straight into the captured TextView.
                switch (pullState) {
                    case 1:
                        textView.setText(getString(R.string.pull_up_loader));
                        break;
                    case 2:
                        textView.setText(getString(R.string.loosen_loader));
                        break;
                    case 3:
                        textView.setText(getString(R.string.loadering));
                        break;
                }
            }
        });
    }


    /**
     * Does nothing; the swipe header and footer are the only progress feedback here.
     */
    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }
}
