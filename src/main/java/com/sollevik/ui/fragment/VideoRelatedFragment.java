/*
 * Shows videos related to a given one in a vertical list with row dividers. newInstance stores
 * gid, sid and a category title as arguments. onCreateView builds the list and adapter, and
 * onActivityCreated then requests related videos with sid and gid. getDataSuccess hands the
 * getLikevideo list and the category title to the adapter, and getDataFail shows a network-error
 * toast.
 */
package com.sollevik.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.sollevik.R;
import com.sollevik.mvp.main.MainModel;
import com.sollevik.mvp.main.MainPresenter;
import com.sollevik.mvp.main.MainView;
import com.sollevik.mvp.other.MvpFragment;
import com.sollevik.ui.adapter.VideoRelatedRecycleAdapter;
import com.sollevik.util.DividerRVDecoration;

public class VideoRelatedFragment extends MvpFragment<MainPresenter> implements MainView {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    VideoRelatedRecycleAdapter adapter;
    View mView;


    /**
     * The arguments are stored as gid then sid, but onActivityCreated passes them to the presenter
     * with sid first and gid second.
     */
    public static VideoRelatedFragment newInstance(String gids, String sids, String category) {

        VideoRelatedFragment fragment = new VideoRelatedFragment();
        Bundle args = new Bundle();
        args.putString("gid", gids);
        args.putString("sid", sids);
        args.putString("categorytitle", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments nothing is requested, so the list stays empty.
        if (getArguments() != null) {
            String sids = getArguments().getString("sid");
            String gids = getArguments().getString("gid");
            mvpPresenter.relatedvideosRetrofitRxjava(sids, gids);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_video_related, container, false);
        ButterKnife.bind(this, mView);
        initBase();
        return mView;
    }

    @SuppressLint("WrongConstant")
    private void initBase() {
        // Vertical, non-reversed list with a divider decoration; a new adapter is created each
        // time the view is rebuilt.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerRVDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        adapter = new VideoRelatedRecycleAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    public void getDataSuccess(final MainModel model) {
        // A null or non-200 result code, or a null list, leaves the adapter as it is, and no
        // message is shown.
        if ("200".equals(model.getResultcode())) {
            if (model.getResultvalue().getLikevideo() != null) {
                // Unlike getDataSuccess in the comment fragment, nothing is cleared before
                // addDatas here.
                adapter.addDatas(model.getResultvalue().getLikevideo(), getArguments().getString("categorytitle"));
            }

        }
    }

    @Override
    public void getDataFail(String error) {
        ToastUtils.show(getString(R.string.error_network));
    }


    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets recyclerView back to null through the binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
