/*
 * Shows home videos as a paged two-column grid with pull-to-refresh and pull-up load-more. The
 * pageNo field is shared by the first load in onViewCreated, the refresh and load-more listeners,
 * and getDataFail. Each request sends pageNo and the page size to the presenter as strings.
 * getDataSuccess adds each returned page to the adapter, or shows the server's message when the
 * result code is not 200. initBase must run before any request, because it creates the adapter and
 * the listeners that use it.
 */
package com.sollevik.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.sollevik.ui.adapter.VideoHomeRecycleAdapter;
import com.sollevik.ui.widget.SpaceItemDecoration;
import com.scu.miomin.shswiperefresh.core.SHSwipeRefreshLayout;

public class VideoHomeFragment extends MvpFragment<MainPresenter> implements MainView {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SHSwipeRefreshLayout swipeRefreshLayout;
    private View rootView = null;
    private int pageNo = 1;
    /**
     * The page size never changes, so each request asks for 9 items, which fill four full rows and
     * half of a fifth row in the two-column grid.
     */
    private int pageSize = 9;
    private VideoHomeRecycleAdapter adapter;

    public static VideoHomeFragment newInstance() {
        return new VideoHomeFragment();
    }

    @Override
    public void getDataSuccess(final MainModel model) {

        if ("200".equals(model.getResultcode())) {
            // The adapter is null only until initBase runs, so a result that arrives before then
            // is dropped.
            if (adapter != null) {
                // Each page is appended; a refresh has already cleared the list.
                adapter.addDatas(model.getResultvalue().getArticleItem());

            }
        } else {
            // This branch also covers a null result code, because the check above puts the
            // constant first.
            ToastUtils.show(model.getResultmsg());
        }
    }

    @SuppressLint("WrongConstant")
    private void initBase() {
        // Two columns, vertical, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2, GridLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(50));
        adapter = new VideoHomeRecycleAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        // The footer is inflated without a parent and handed to swipeRefreshLayout; its title view
        // is kept so the load-more state callback can change its label.
        View view = LayoutInflater.from(AbsPlatform.getApplicationContext()).inflate(R.layout.refresh_view, null);
        final TextView title = view.findViewById(R.id.title);

        swipeRefreshLayout.setFooterView(view);
        swipeRefreshLayout.setOnRefreshListener(new SHSwipeRefreshLayout.SHSOnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both listener callbacks post their work to run later through the layout, not
                // inside the listener call.
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = 1;
                        adapter.clearAdapter();
                        mvpPresenter.homevideoRetrofitRxjava(Integer.toString(pageNo), Integer.toString(pageSize));
                        adapter.notifyDataSetChanged();
                        // finishRefresh and the toast run right after the request is sent, not
                        // when its result arrives.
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
                        // pageNo advances before each request; a refresh or a new view resets it
                        // and a failure steps it back. For example, three load-mores after a
                        // refresh request page 4.
                        pageNo++;
                        mvpPresenter.homevideoRetrofitRxjava(Integer.toString(pageNo), Integer.toString(pageSize));
                        // finishLoadmore and its toast also run before the requested page arrives.
                        swipeRefreshLayout.finishLoadmore();
                        ToastUtils.show(getString(R.string.loader_complete));
                    }
                });
            }

            @Override
            public void onRefreshPulStateChange(float v, int pullState) {
                // 1: pulling, 2: release to refresh, 3: refreshing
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

            @Override
            public void onLoadmorePullStateChange(float v, int pullState) {
                // These are the same three states as the header, but the text goes to the footer's
                // title view; any other state leaves the label unchanged.
                switch (pullState) {
                    case 1:
                        title.setText(getString(R.string.pull_up_loader));

                        break;
                    case 2:
                        title.setText(getString(R.string.loosen_loader));

                        break;
                    case 3:
                        title.setText(getString(R.string.loadering));

                        break;
                }
            }
        });


    }


    @Override
    public void getDataFail(String error) {
        // A failed load-more steps the page back, so the next load-more asks for it again.
        if (pageNo > 1) {
            pageNo--;
        }
        ToastUtils.show(getString(R.string.error_network));
    }


    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_complex_list, container, false);

        ButterKnife.bind(this, rootView);
        initBase();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page is requested here, after onCreateView has run initBase, so the adapter
        // already exists when the result arrives. A rebuilt view has a new, empty adapter, so it
        // starts again at page 1.
        pageNo = 1;
        mvpPresenter.homevideoRetrofitRxjava(Integer.toString(pageNo), Integer.toString(pageSize));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, recyclerView and swipeRefreshLayout are null until onCreateView binds them
        // again.
        ButterKnife.unbind(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


}
