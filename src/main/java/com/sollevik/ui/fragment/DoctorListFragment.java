/*
 * Pages through a doctor list fetched by the presenter with one fixed search string. pageNo and
 * pageSize are the shared paging state: onViewCreated and pull-down refresh reset it to page 1,
 * and pull-up load-more advances it. Every success appends its rows, so only a refresh empties the
 * list. A failed request steps pageNo back. The header and footer texts follow the pull state the
 * refresh layout reports.
 */
package com.sollevik.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.sollevik.ui.adapter.DoctorListAdapter;
import com.scu.miomin.shswiperefresh.core.SHSwipeRefreshLayout;

public class DoctorListFragment extends MvpFragment<MainPresenter> implements MainView {
    private View rootView = null;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SHSwipeRefreshLayout swipeRefreshLayout;
    DoctorListAdapter doctorListAdapter;
    /**
     * 1-based index of the last requested page; each request asks for pageSize rows of it.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    public void getDataSuccess(MainModel model) {
        // Rows are only ever appended here; pages accumulate until a refresh clears the adapter.
        if ("200".equals(model.getResultcode())) {
            if (model.getResultvalue().getCategoryd() != null) {
                doctorListAdapter.addDatas(model.getResultvalue().getCategoryd());
            }
        }
    }

    @Override
    public void getDataFail(String msg) {
        // A failed pull-up steps the page back, so the next pull-up asks for it again.
        if (pageNo > 1) {
            pageNo--;
        }
        ToastUtils.show(getString(R.string.error_network));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getArguments();
    }

    public static DoctorListFragment newInstance() {
        return new DoctorListFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page is requested once the view exists, so the adapter is ready for
        // getDataSuccess. A rebuilt view has a new, empty adapter, so it starts again at page 1.
        pageNo = 1;
        mvpPresenter.getdoctorlistRetrofitRxjava("癫痫专家", Integer.toString(pageNo), Integer.toString(pageSize));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_complex_list, container, false);
        ButterKnife.bind(this, rootView);
        initBase();
        return rootView;
    }

    private void initBase() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        doctorListAdapter = new DoctorListAdapter(getActivity());
        recyclerView.setAdapter(doctorListAdapter);
        // Footer for the load-more gesture; its title view is kept final so the state callback can
        // change its text.
        View refreshView = LayoutInflater.from(AbsPlatform.getApplicationContext()).inflate(R.layout.refresh_view, null);
        final TextView textView = refreshView.findViewById(R.id.title);
        swipeRefreshLayout.setFooterView(refreshView);
        swipeRefreshLayout.setOnRefreshListener(new SHSwipeRefreshLayout.SHSOnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reset before clearing, so the reply to this request refills the list
                        // from the first page.
                        pageNo = 1;
                        doctorListAdapter.clearAdapter();
                        mvpPresenter.getdoctorlistRetrofitRxjava("癫痫专家", Integer.toString(pageNo), Integer.toString(pageSize));
                        doctorListAdapter.notifyDataSetChanged();
                        // The refresh spinner and toast finish right after the request is sent,
                        // before any reply.
                        swipeRefreshLayout.finishRefresh();
                        ToastUtils.show(getString(R.string.refresh_complete));
                    }
                });
            }

            @Override
            public void onLoading() {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // Advanced before the request; for example page 2 becomes 3, and if it
                        // fails getDataFail sets it back to 2, so the next pull-up asks for 3
                        // again.
                        pageNo++;
                        mvpPresenter.getdoctorlistRetrofitRxjava("癫痫专家", Integer.toString(pageNo), Integer.toString(pageSize));
                        swipeRefreshLayout.finishLoadmore();
                        ToastUtils.show(getString(R.string.loader_complete));
                    }
                });
            }

            // 1: pulling, 2: release to refresh, 3: refreshing
            @Override
            public void onRefreshPulStateChange(float v, int pullState) {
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
                    // Any other pull state leaves the header text unchanged.
                    default:
                        break;
                }
            }

            // 1: pulling, 2: release to load, 3: loading
            @Override
            public void onLoadmorePullStateChange(float v, int pullState) {
                switch (pullState) {
                    case 1:
                        // The footer text is set directly on the captured TextView, unlike the
                        // header, which goes through setRefreshViewText.
                        textView.setText(getString(R.string.pull_up_loader));
                        break;
                    case 2:
                        textView.setText(getString(R.string.loosen_loader));
                        break;
                    case 3:
                        textView.setText(getString(R.string.loadering));
                        break;
                    default:
                        break;
                }
            }
        });

    }

}
