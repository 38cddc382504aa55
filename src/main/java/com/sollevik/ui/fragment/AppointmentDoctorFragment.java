/*
 * Lists a doctor's details in a pull-to-refresh RecyclerView, keyed by the "aid" extra of the
 * hosting activity's intent. onCreateView inflates and binds the layout, and initBase wires the
 * adapter and refresh listener. onViewCreated then issues the first request through mvpPresenter.
 * Each pull clears the adapter and repeats the same request, and getDataSuccess appends the
 * returned doctor list. onDestroyView unbinds the views, so recyclerView and layRefresh are null
 * after it.
 */
package com.sollevik.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.sollevik.R;
import com.sollevik.mvp.main.MainModel;
import com.sollevik.mvp.main.MainPresenter;
import com.sollevik.mvp.main.MainView;
import com.sollevik.mvp.other.MvpFragment;
import com.sollevik.ui.adapter.DoctorDetailRecycleAdapter;
import com.sollevik.ui.widget.SpaceItemDecoration;

public class AppointmentDoctorFragment extends MvpFragment<MainPresenter> implements MainView, SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.lay_refresh)
    SwipeRefreshLayout layRefresh;

    private DoctorDetailRecycleAdapter adapter;
    private View rootView = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home_fragment_recycle, container, false);
        ButterKnife.bind(this, rootView);

        initBase();
        return rootView;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The id comes from the activity's intent, not from fragment arguments, so the host must
        // be started with an "aid" extra. If that extra is missing, null is passed to the
        // presenter.
        mvpPresenter.doctordetailRetrofitRxjava(getActivity().getIntent().getStringExtra("aid"));
    }

    private void initBase() {
        //下拉刷新
        layRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        layRefresh.setOnRefreshListener(this);
        //设置recyclerView的样式
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置item之间的间距
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        //设置默认样式
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //绑定adapter
        recyclerView.setAdapter(adapter = new DoctorDetailRecycleAdapter(getActivity()));

    }

    @Override
    public void onRefresh() {
        // Posting defers the work to a later pass of the current thread's message queue instead of
        // running it inside the refresh callback.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Old rows are dropped before the request, so the reply is appended to an empty
                // list rather than after the previous results.
                if (adapter.getItemCount() != 0) {
                    adapter.clearAdapter();
                }
                mvpPresenter.doctordetailRetrofitRxjava(getActivity().getIntent().getStringExtra("aid"));
                // The spinner stops as soon as the request is issued, not when the reply arrives
                // in getDataSuccess.
                layRefresh.setRefreshing(false);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void getDataSuccess(MainModel customListData) {
        if ("200".equals(customListData.getResultcode())) {
            // This appends rather than replaces. Because onRefresh clears the adapter first,
            // repeated loads do not duplicate rows.
            adapter.addDatas(customListData.getResultvalue().getDoctord());
        }
        // The server message is shown whether or not the code was "200".
        ToastUtils.show(customListData.getResultmsg());
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.show(getString(R.string.error_network));
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }


    public static AppointmentDoctorFragment newInstance() {
        return new AppointmentDoctorFragment();
    }

}
