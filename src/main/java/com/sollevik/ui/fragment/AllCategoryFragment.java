/*
 * Shows a grid of category items fetched through MainPresenter and hands clicks on the search text
 * to ActivityGoto. onCreateView inflates and binds the layout, and onActivityCreated then asks
 * mvpPresenter for the categories, so the request starts after headGvPic is bound. The reply
 * arrives in getDataSuccess, which refills the category list field and gives it to a fresh
 * AllCategoryAdapter. getDataFail only shows a network error toast.
 */
package com.sollevik.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.sollevik.R;
import com.sollevik.bean.ActivityGoto;
import com.sollevik.bean.GlobalArticleItem;
import com.sollevik.mvp.main.MainModel;
import com.sollevik.mvp.main.MainPresenter;
import com.sollevik.mvp.main.MainView;
import com.sollevik.mvp.other.MvpFragment;
import com.sollevik.ui.adapter.AllCategoryAdapter;

import java.util.ArrayList;

public class AllCategoryFragment extends MvpFragment<MainPresenter> implements MainView {


    /**
     * Backing list for the adapter, kept as a field so each successful reply refills the same
     * list.
     */
    ArrayList<GlobalArticleItem> category = new ArrayList<>();
    AllCategoryAdapter adapter;
    @Bind(R.id.head_gv_pic)
    GridView headGvPic;
    @Bind(R.id.search_tv)
    TextView searchTv;

    private   View rootView = null;

    @Override
    public void getDataSuccess(MainModel customListData) {
        // The result code is compared as a string, and any code other than "200" only shows the
        // server message. A null category list under "200" leaves the grid as it was and shows no
        // toast.
        if ("200".equals(customListData.getResultcode())) {
            if (customListData.getResultvalue().getCategory() != null) {
                if (customListData.getResultvalue().getCategory().size() > 0) {
                    // The list is emptied first, so a repeated successful response replaces the
                    // grid rather than growing it.
                    category.clear();
                    category.addAll(customListData.getResultvalue().getCategory());
                    adapter = new AllCategoryAdapter(getActivity(), category);
                    headGvPic.setAdapter(adapter);
                    ToastUtils.show(customListData.getResultmsg());
                } else {
                    // An empty list keeps whatever the grid showed before and only reports that
                    // there is no data.
                    ToastUtils.show(getString(R.string.get_no_data));
                    return;
                }
            }
        } else {
            ToastUtils.show(customListData.getResultmsg());
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.show(getString(R.string.error_network));
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    public static AllCategoryFragment newInstance() {
        return new AllCategoryFragment();
    }

    LinearLayout gridviewHeadPicLl;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.gridview_head_pic, container, false);
        ButterKnife.bind(this, rootView);

        initBase();
        return rootView ;
    }

    private void initBase() {

        // The head picture container has no bound field, so it is looked up by hand. It is hidden
        // each time the view is created.
        gridviewHeadPicLl = rootView.findViewById(R.id.gridview_head_pic_ll);
        gridviewHeadPicLl.setVisibility(View.GONE);


        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hands navigation to ActivityGoto.style with the fixed arguments "13", "搜索" and
                // an empty string.
                ActivityGoto.style(getActivity(), "13","搜索","");

            }
        });


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requesting here rather than in onCreateView means the bound view fields already exist
        // when the callback fills headGvPic.
        mvpPresenter.getAllCategoryRetrofitRxjava();
    }






    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getArguments();
    }


    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
