/*
 * Shows a doctor's detail rows, loaded through the presenter using the "aid" extra of the host
 * activity's intent. The first request is made once the view and adapter exist, and getDataSuccess
 * appends the returned rows. A pull-down refresh clears the adapter and asks again. The like
 * callback derives a type from the doctor's link and sends a like request, with the user id only
 * when the login info holds a nonzero one.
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
import com.sollevik.application.MyApplication;
import com.sollevik.bean.Doctor;
import com.sollevik.interfacepackage.ItemClickListenerLikedD;
import com.sollevik.mvp.main.MainModel;
import com.sollevik.mvp.main.MainPresenter;
import com.sollevik.mvp.main.MainView;
import com.sollevik.mvp.other.MvpFragment;
import com.sollevik.ui.adapter.DoctorDetailRecycleAdapter;
import com.sollevik.ui.widget.SpaceItemDecoration;
import com.sollevik.util.DividerRVDecoration;
import com.sollevik.util.StringUtil;

public class DoctorDetailFragment extends MvpFragment<MainPresenter> implements MainView, SwipeRefreshLayout.OnRefreshListener {
    private View rootView = null;
    /**
     * Static handle on the application, used for the login info and the "appid" property in like
     * requests.
     */
    public static MyApplication appContext = (MyApplication) MyApplication.getContext();
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.lay_refresh)
    SwipeRefreshLayout layRefresh;
    private DoctorDetailRecycleAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home_fragment_recycle, container, false);
        ButterKnife.bind(this, rootView);
        initBase();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requested here, after initBase has created the adapter, so getDataSuccess always has an
        // adapter to fill; the id comes from the activity intent, not from fragment arguments.
        mvpPresenter.doctordetailRetrofitRxjava(getActivity().getIntent().getStringExtra("aid"));
    }

    private void initBase() {
        layRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        layRefresh.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerRVDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        recyclerView.setAdapter(adapter = new DoctorDetailRecycleAdapter(getActivity()));
        adapter.setOnLikeListener(new ItemClickListenerLikedD() {
            @Override
            public void Onclick(View view, Doctor doctor) {
                String url = doctor.getDlink();
                String type = "";
                // Takes the third-from-last "/" segment as the type. For example, "a/b/123/x/y"
                // gives "123". split drops trailing empty strings, so "a/b/123/x/" gives "b". With
                // fewer than 3 segments, type stays "".
                if (url != null && url.split("/").length >= 3) {
                    type = url.split("/")[url.split("/").length - 3];
                }
                // A uid that StringUtil.toInt turns into a nonzero number is sent as the user; for
                // example "37" is sent, while "0" is replaced by an empty string.
                if (StringUtil.toInt(appContext.getLoginInfo().getUid()) != 0) {
                    mvpPresenter.likeRetrofitRxjava(doctor.getDid(), type, url, appContext.getLoginInfo().getUid(), appContext.getProperty("appid"), "like");
                } else {
                    mvpPresenter.likeRetrofitRxjava(doctor.getDid(), type, url, "", appContext.getProperty("appid"), "like");
                }
            }
        });
    }

    /**
     * 刷新下拉交互
     */
    @Override
    public void onRefresh() {
        // Posting defers the reload to a later pass of the current thread's message loop, outside
        // the refresh callback.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (adapter.getItemCount() != 0) {
                    adapter.clearAdapter();
                }
                mvpPresenter.doctordetailRetrofitRxjava(getActivity().getIntent().getStringExtra("aid"));
                // The spinner is stopped as soon as the request is issued; the new rows arrive
                // later through getDataSuccess.
                layRefresh.setRefreshing(false);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void getDataSuccess(MainModel model) {
        // Rows are appended only for a "200" code with a non-null doctor list, but the server
        // message is toasted in every case.
        if ("200".equals(model.getResultcode())) {
            if (model.getResultvalue().getDoctord() != null) {
                adapter.addDatas(model.getResultvalue().getDoctord());
            }
        }
        ToastUtils.show(model.getResultmsg());
    }

    @Override
    public void getDataFail(String msg) {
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
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views after the view is destroyed.
        ButterKnife.unbind(this);
    }


    public static DoctorDetailFragment newInstance() {
        return new DoctorDetailFragment();
    }
}
