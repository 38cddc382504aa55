/*
 * Shows the comments for one video in a vertical RecyclerView. newInstance stores a category title
 * and the video's aid as arguments. onCreateView inflates the layout, binds the views and creates
 * the adapter, and onActivityCreated then asks the presenter for the comments of that aid.
 * getDataSuccess fills the adapter, getDataFail shows a network-error toast, and reloadcomment
 * repeats the request for any aid.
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
import com.sollevik.ui.adapter.VideoCommentRecycleAdapter;
import com.sollevik.util.DividerRVDecoration;

public class VideoCommentFragment extends MvpFragment<MainPresenter> implements MainView {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    VideoCommentRecycleAdapter adapter;
    View mView;


    /**
     * The aid picks whose comments are requested, while the category title is only handed to the
     * adapter with each comment list.
     */
    public static VideoCommentFragment newInstance(String category, String aid) {

        VideoCommentFragment fragment = new VideoCommentFragment();
        Bundle args = new Bundle();
        args.putString("categorytitle", category);
        args.putString("aid", aid);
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
        // This runs after onCreateView, so the adapter already exists when the request is made;
        // without arguments nothing is requested and the list stays empty.
        if (getArguments() != null) {
            String aid = getArguments().getString("aid");
            mvpPresenter.loaddatacommentvideosRetrofitRxjava(aid);
        }
    }

    /**
     * 重新为该fragment请求数据
     */
    public void reloadcomment(String aid){

            // The caller supplies the aid here and the stored argument is left unchanged, so
            // getDataSuccess still passes the original category title.
            mvpPresenter.loaddatacommentvideosRetrofitRxjava(aid);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_video_comment, container, false);
        ButterKnife.bind(this, mView);
        initBase();
        return mView;
    }

    @SuppressLint("WrongConstant")
    private void initBase() {
        // Vertical, non-reversed list with a divider decoration; a new adapter is built each time
        // the view is created.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerRVDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        adapter = new VideoCommentRecycleAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    public void getDataSuccess(final MainModel model) {
        // Putting the constant first makes a null result code count as a non-200 result instead of
        // throwing; non-200 results change nothing and show no message.
        if ("200".equals(model.getResultcode())) {
            if (model.getResultvalue().getUsercommentlist() != null) {
                // clearAdapter is called only when the adapter already has items, and always
                // before the new list is added.
                if (adapter.getItemCount() != 0) {
                    adapter.clearAdapter();
                }
                adapter.addDatas(model.getResultvalue().getUsercommentlist(),getArguments().getString("categorytitle"));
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
