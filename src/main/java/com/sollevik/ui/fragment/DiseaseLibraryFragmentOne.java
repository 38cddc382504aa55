/*
 * Shows a two-level category menu: the left list holds categories and the right list holds the
 * sub-items of the selected category. onAttach reads the category list from the arguments and
 * builds a parallel list of each category's sub-items, which onCreateView then hands to the
 * adapters. The first category starts selected. Tapping a category rebuilds the right list for
 * that index, and tapping a sub-item opens WebViewActivity with that item's swturl as "alink".
 * Presenter results only raise toasts on failure.
 */
package com.sollevik.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.sollevik.R;
import com.sollevik.bean.GlobalArticleItem;
import com.sollevik.bean.SGlobalArticleItem;
import com.sollevik.mvp.main.MainModel;
import com.sollevik.mvp.main.MainPresenter;
import com.sollevik.mvp.main.MainView;
import com.sollevik.mvp.other.MvpFragment;
import com.sollevik.ui.activity.WebViewActivity;
import com.sollevik.ui.adapter.DiseaseLibraryAdapter;
import com.sollevik.ui.adapter.SubAdapter;
import com.sollevik.ui.view.MymultiListView;

import java.util.ArrayList;

public class DiseaseLibraryFragmentOne extends MvpFragment<MainPresenter> implements MainView {
    private View rootView = null;
    @Bind(R.id.mymultilistview)
    MymultiListView mymultilistview;
    @Bind(R.id.sublistview)
    MymultiListView sublistview;
    private DiseaseLibraryAdapter myAdapter;
    private SubAdapter subAdapter;
    /**
     * Category i in gDiseaselist owns the sub-item list at index i of gDiseaselistchild, so both
     * lists must keep the same order and length.
     */
    ArrayList<GlobalArticleItem> gDiseaselist;
    ArrayList<ArrayList<SGlobalArticleItem>> gDiseaselistchild;
    String categorygid,categorygtitle;
    /**
     * Index of the last tapped category; the sub-item listener reads it at tap time to pick the
     * group, and it starts at 0 to match the default selection.
     */
    int location=0;
    @Override
    public void getDataSuccess(MainModel model) {
        // Only a non-"200" result code does anything, by toasting the server's message.
        if ("200".equals(model.getResultcode())){

        }else {
            ToastUtils.show(model.getResultmsg());
        }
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned view.
        rootView = inflater.inflate(R.layout.fragment_diseaselibrary_one,container,false);
        ButterKnife.bind(this,rootView);
        initBase();
        return rootView;
    }

    private void initBase() {
        // onAttach runs before onCreateView, so the list is already set, and it is empty when no
        // arguments were given.
        myAdapter = new DiseaseLibraryAdapter(getActivity(), gDiseaselist);
        mymultilistview.setAdapter(myAdapter);
        /**
         * 设置默认选中为第一项，并加载第一项的二级菜单
         */
        myAdapter.setSelectedPosition(0);
        // Invalidating forces every row to redraw, so the highlight follows the new selected
        // position.
        myAdapter.notifyDataSetInvalidated();
        selectDefult();
        mymultilistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Saved for the sub-item listener below, whose own position parameter shadows this
                // one.
                location = position;
                myAdapter.setSelectedPosition(position);
                myAdapter.notifyDataSetInvalidated();
                // A new SubAdapter is built on each tap with the category index, rather than
                // updating the existing one.
                subAdapter = new SubAdapter(getActivity(), gDiseaselistchild,
                        position);
                sublistview.setAdapter(subAdapter);
                sublistview
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                // Example: with category 2 selected and sub-row 1 tapped, the link
                                // is gDiseaselistchild.get(2).get(1).getSwturl().
                                intent.putExtra("alink", gDiseaselistchild.get(location).get(position)
                                        .getSwturl());
                                getActivity().startActivity(intent);
                            }
                        });

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both lists start empty, so without arguments the adapters still get non-null lists.
        gDiseaselist=new ArrayList<GlobalArticleItem>();
        gDiseaselistchild=new ArrayList<ArrayList<SGlobalArticleItem>>();
        if (getArguments() != null) {
            Bundle b = getArguments();
            if (b != null) {
                gDiseaselist = (ArrayList<GlobalArticleItem>) b.getSerializable("categorykey");
                // Each category's sub-item list is copied in order, keeping index i aligned
                // between the two lists.
                for (int i=0;i<gDiseaselist.size();i++){
                    gDiseaselistchild.add(gDiseaselist.get(i).getSglobalarticleitem());
                }
            }
        }

    }

    public static DiseaseLibraryFragmentOne newInstance() {
        return new DiseaseLibraryFragmentOne();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views once the view hierarchy is gone; they are bound again on the next
        // onCreateView.
        ButterKnife.unbind(this);
    }
    /**
     * Shows group 0 on the right at start, matching the selection set to 0 in initBase. A sub-item
     * tap opens its swturl, as after a category tap.
     */
    private void selectDefult() {
        myAdapter.notifyDataSetInvalidated();
        subAdapter = new SubAdapter(getActivity(), gDiseaselistchild, 0);
        sublistview.setAdapter(subAdapter);
        sublistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // Group 0 is fixed here rather than read from location, because this listener only
                // lives until the first category tap replaces it.
                intent.putExtra("alink", gDiseaselistchild.get(0).get(position).getSwturl());
                getActivity().startActivity(intent);
            }
        });
    }

}
