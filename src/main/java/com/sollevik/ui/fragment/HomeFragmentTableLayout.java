/*
 * Loads the category list from the server once the view exists and turns it into one tab and one
 * page per category. onViewCreated asks the presenter for the categories, and the presenter
 * answers through getDataSuccess or getDataFail. On result code "200", getDataSuccess gives the
 * ViewPager a new state pager adapter over the returned list, then ties the TabLayout to it so the
 * tab labels come from getPageTitle. Any other code shows the server's own message instead.
 */
package com.sollevik.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.sollevik.R;
import com.sollevik.bean.GlobalArticleItem;
import com.sollevik.mvp.main.MainModel;
import com.sollevik.mvp.main.MainPresenter;
import com.sollevik.mvp.main.MainView;
import com.sollevik.mvp.other.MvpFragment;
import com.sollevik.ui.adapter.DoctorFragmentTableLayoutItem;

import java.util.List;

/**
 * The doctor tab: one tab a category from the server, each page the articles of that category.
 */
public class HomeFragmentTableLayout extends MvpFragment<MainPresenter> implements MainView {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    public static HomeFragmentTableLayout newInstance() {
        return new HomeFragmentTableLayout();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_tablayout, container, false);
        tabLayout = rootView.findViewById(R.id.tablayout);
        viewPager = rootView.findViewById(R.id.viewpager);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts only after onCreateView has set tabLayout and viewPager, because
        // getDataSuccess writes to both.
        mvpPresenter.getAllCategoryRetrofitRxjava();
    }

    @Override
    public void getDataSuccess(MainModel model) {
        // With the constant first, a null result code goes to the else branch instead of throwing.
        if ("200".equals(model.getResultcode())) {
            final List<GlobalArticleItem> category = model.getResultvalue().getCategory();
            // The child fragment manager makes the pages belong to this fragment, and with this
            // behaviour only the page on screen reaches the resumed state.
            viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                @Override
                public Fragment getItem(int position) {
                    // A page learns its category only through these two argument keys; nothing
                    // else is passed to it.
                    DoctorFragmentTableLayoutItem item = DoctorFragmentTableLayoutItem.newInstance();
                    Bundle args = new Bundle();
                    args.putString("categorygid", category.get(position).getGid());
                    args.putString("categorygtitle", category.get(position).getGtitle());
                    item.setArguments(args);
                    return item;
                }

                @Override
                public int getCount() {
                    // An empty category list gives zero pages and so no tabs.
                    return category.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return category.get(position).getGtitle();
                }
            });
            // This runs after setAdapter, so the tabs are made from the adapter's page titles.
            tabLayout.setupWithViewPager(viewPager);
        } else {
            ToastUtils.show(model.getResultmsg());
        }
    }

    @Override
    public void getDataFail(String msg) {
        // The failure text in msg is not shown; the user always sees the same network error
        // string.
        ToastUtils.show(getString(R.string.error_network));
    }

    /**
     * No loading indicator is shown for the category request.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
