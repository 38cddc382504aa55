/*
 * Shows a paged list of Luckybag items and lets the user act on each one according to its card
 * state. onAttach reads an optional category from the fragment arguments. onCreateView binds the
 * layout, and initBase builds the list, its item click handler and the swipe listeners, after
 * which onViewCreated requests page 1. Refresh resets pageNo and clears the adapter and load-more
 * raises pageNo; both send the same request, chosen by whether categorygid is null. The single
 * getDataSuccess callback handles both list pages and the "201" reply, which it tells apart by
 * result code.
 */
package com.sollevik.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jiguang.share.android.api.AbsPlatform;

import com.hjq.toast.ToastUtils;
import com.sollevik.R;
import com.sollevik.application.MyApplication;
import com.sollevik.bean.ActivityGoto;
import com.sollevik.mvp.main.MainModel;
import com.sollevik.mvp.main.MainPresenter;
import com.sollevik.mvp.main.MainView;
import com.sollevik.mvp.other.MvpFragment;
import com.sollevik.ui.activity.ByPostActivity;
import com.sollevik.ui.adapter.MyCardBagAdapter;
import com.sollevik.util.DividerRVDecoration;
import com.longsh.optionframelibrary.OptionCenterDialog;
import com.scu.miomin.shswiperefresh.core.SHSwipeRefreshLayout;

import java.util.ArrayList;

public class MyCardBagFragment extends MvpFragment<MainPresenter> implements MainView {
    private View rootView = null;
    /**
     * Next page to request, sent as a decimal string. Refresh sets it to 1 and load-more adds 1.
     */
    private int pageNo=1;
    /**
     * Fixed page size sent with every list request.
     */
    private int pageSize=9;
    @Bind(R.id.recyclerView) RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout) SHSwipeRefreshLayout swipeRefreshLayout;
    MyCardBagAdapter myCardBagAdapter;

    /**
     * Static, so it is assigned once when the class loads, and the cast needs
     * MyApplication.getContext() to return a MyApplication. Its login info supplies the uid for
     * category requests, conversions and the form screen, so that info must be non-null at those
     * points.
     */
    public static MyApplication appContext = (MyApplication) MyApplication.getContext();
    /**
     * Null unless the arguments carry it. newInstance sets no arguments, so a fragment made that
     * way takes the no-category branch.
     */
    String categorygid;
    String categorygtitle;


    /**
     * Code "200" appends the Luckybag items when the list is non-null. Code "201" shows the server
     * message as a toast only when the value's uintegralconversion field equals the string
     * "uintegralconversion". Any other code is ignored without feedback.
     */
    @Override public void getDataSuccess(MainModel responseBody) {
        if("200".equals(responseBody.getResultcode())){
            if(responseBody.getResultvalue().getLuckybagitem()!=null){
                myCardBagAdapter.addDatas( responseBody.getResultvalue().getLuckybagitem());
            }
        }else if("201".equals(responseBody.getResultcode())){
            if("uintegralconversion".equals(responseBody.getResultvalue().getUintegralconversion())){
                ToastUtils.show(responseBody.getResultmsg());
            }

        }

    }

    /**
     * Only shows a toast; pageNo is not changed here.
     */
    @Override public void getDataFail(String msg) {
        ToastUtils.show(getString(R.string.error_network));
    }


    @Override protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /** 获得上个界面传递过来的值 */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Both reads are skipped when there are no arguments, and the casts expect string values.
        if(getArguments()!=null) {
            categorygid = (String) getArguments().get("categorygid");
            categorygtitle = (String) getArguments().get("categorygtitle");
        }
    }

    public static MyCardBagFragment newInstance() {
        return new MyCardBagFragment();
    }

    /**
     * 把专有消息给Presenter层处理 得到相对应的Model层同时显示在本界面上
     */
    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
						// Without a category the request carries no uid; with one, it sends the
						// login uid together with categorygid. A rebuilt view has a new, empty
						// adapter, so it starts again at page 1.
						pageNo = 1;
						if(categorygid==null) {
								mvpPresenter.getLuckybagcategoryRetrofitRxjava(Integer.toString(pageNo), Integer.toString(pageSize));
						}else{
								mvpPresenter.getLuckybagcategoryRetrofitRxjava(appContext.getLoginInfo().getUid(), categorygid, Integer.toString(pageNo), Integer.toString(pageSize));
						}

    }

    /** 创建当前页面布局 */
    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                                 @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_complex_list, container, false);
        // Binding has to come before initBase, which reads both bound views.
        ButterKnife.bind(this, rootView);

        initBase();

        return rootView;
    }


    @SuppressLint("WrongConstant")
    private void initBase() {
        // A one-span vertical grid, which lays the items out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 1, GridLayoutManager.VERTICAL, false));
        myCardBagAdapter = new MyCardBagAdapter(getActivity());
        recyclerView.setAdapter(myCardBagAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerRVDecoration(getActivity(), GridLayoutManager.VERTICAL));


        // The footer is inflated without a parent. Its title TextView is captured as final so the
        // load-more state callback can rewrite it.
        View view = LayoutInflater.from(AbsPlatform.getApplicationContext()).inflate(R.layout.refresh_view, null);
        final TextView textView = view.findViewById(R.id.title);
        swipeRefreshLayout.setFooterView(view);

        // The adapter reports a tapped item's card state and fields, and the state string picks
        // the action. lcard must be non-null, since equals is called on it.
        myCardBagAdapter.setOnItemClickListener(new MyCardBagAdapter.OnItemClickListener() {
            @Override
            public void onLClick(String lcard, String lid, String ltitle,String lapplyimg,String lapplyheight,String lapplywidth) {

                // States "3" and "5" only show a toast and start nothing.
                if(lcard.equals("3")||lcard.equals("5")){
                    ToastUtils.show("已失效无法获取");

                }else if(lcard.equals("2")||lcard.equals("4")){
                    // Option labels in this order. The click handler below maps position 0,
                    // position 1 and any other position to them.
                    ArrayList<String> list = new ArrayList<String>();
                    list.add("网上直接申请");
                    list.add("免费电话申请");
                    list.add("提交表单申请");

                    final OptionCenterDialog optionCenterDialog = new OptionCenterDialog();
                    optionCenterDialog.show(getActivity(), list);
                    optionCenterDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                            // The dialog is dismissed before any navigation starts.
                            optionCenterDialog.dismiss();
                            if (position == 0) {
                                // Positions 0 and 1 open screens through ActivityGoto, each with
                                // its own toolbar title and an empty last argument.
                                ActivityGoto.style(getActivity(),  "14", getActivity().getString(R.string.toolbar_freeonlineask) , "");
                            } else if (position == 1) {
                                ActivityGoto.style(getActivity(), "10", getActivity().getString(R.string.toolbar_freetelphone) , "");
                            } else {
                                // Any other position, that is the third option, opens
                                // ByPostActivity with the uid and the tapped item's id, title and
                                // apply-image fields, using request code 250.
                                Intent intent = new Intent(getActivity(), ByPostActivity.class);
                                intent.putExtra("uid", appContext.getLoginInfo().getUid());
                                intent.putExtra("lid",lid);
                                intent.putExtra("ltitle",ltitle);
                                intent.putExtra("lapplyimg",lapplyimg);
                                intent.putExtra("lapplyheight",lapplyheight);
                                intent.putExtra("lapplywidth",lapplywidth);
                                startActivityForResult(intent, 250);
                            }
                        }
                    });
                }else if(lcard.equals("6")){

                    // State "6" sends a conversion request for the logged-in uid and the item's
                    // lid. Any lcard value not matched above does nothing.
                    mvpPresenter.getLuckybagconversionRetrofitRxjava( appContext.getLoginInfo().getUid(),lid);
                }

            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SHSwipeRefreshLayout.SHSOnRefreshListener() {
            @Override public void onRefresh() {
                // Posted to the layout's queue, so the work runs after the current gesture
                // handling has returned.
                swipeRefreshLayout.post(new Runnable() {
                    @Override public void run() {
                        // Back to page 1 with an empty adapter, so the new first page replaces the
                        // old rows and is not appended after them.
                        pageNo=1;
                        myCardBagAdapter.clearAdapter();
                        if(categorygid==null) {
                            mvpPresenter.getLuckybagcategoryRetrofitRxjava(Integer.toString(pageNo), Integer.toString(pageSize));
                        }else{
                            mvpPresenter.getLuckybagcategoryRetrofitRxjava(appContext.getLoginInfo().getUid(), categorygid, Integer.toString(pageNo), Integer.toString(pageSize));
                        }

                        // These run as soon as the request call returns, not when data arrives, so
                        // the spinner closes whatever the outcome.
                        myCardBagAdapter.notifyDataSetChanged();
                        swipeRefreshLayout.finishRefresh();
                        ToastUtils.show(getString(R.string.refresh_complete));
                    }
                });
            }

            @Override public void onLoading() {
                swipeRefreshLayout.post(new Runnable() {
                    @Override public void run() {
                        // Raised before the request, for example from 2 to 3, so the call fetches
                        // the page after the last one shown.
                        pageNo++;


                        if(categorygid==null) {
                            mvpPresenter.getLuckybagcategoryRetrofitRxjava(Integer.toString(pageNo), Integer.toString(pageSize));
                        }else{
                            mvpPresenter.getLuckybagcategoryRetrofitRxjava(appContext.getLoginInfo().getUid(), categorygid, Integer.toString(pageNo), Integer.toString(pageSize));
                        }
                        // The footer closes and the toast shows right after the request is issued,
                        // as with refresh.
                        swipeRefreshLayout.finishLoadmore();
                        ToastUtils.show(getString(R.string.loader_complete));
                    }
                });
            }

            @Override public void onRefreshPulStateChange(float v, int pullState) {
                // States 1, 2 and 3 set the header text for pulling, release-to-refresh and
                // refreshing. Other values leave it as it is.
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
                // Same three states, written into the footer's captured TextView.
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
     * Does nothing; progress is shown only by the swipe layout's header and footer.
     */
    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }
}
