/*
 * Shows an online appointment form whose entries come from the server and submits the filled-in
 * details back through MainPresenter. onViewCreated loads the form with getAppointmentOnline, and
 * both pull-to-refresh and pull-to-load-more repeat that same request. The submit button checks
 * the name, age, sex and phone held by AddConditionListAdapter, joins the tags of the adapter's
 * static msidkey entries and calls getsoso. The form load and the submission both report back
 * through getDataSuccess, which tells them apart by the fields present in the result.
 */
package com.sollevik.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.share.android.api.AbsPlatform;

import com.allen.library.SuperButton;
import com.hjq.toast.ToastUtils;
import com.sollevik.R;
import com.sollevik.mvp.main.MainModel;
import com.sollevik.mvp.main.MainPresenter;
import com.sollevik.mvp.main.MainView;
import com.sollevik.mvp.other.MvpFragment;
import com.sollevik.ui.adapter.AddConditionListAdapter;
import com.scu.miomin.shswiperefresh.core.SHSwipeRefreshLayout;

/*
线上预约
*/
public class AppointmentOnlineFragment extends MvpFragment<MainPresenter> implements MainView {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SHSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.appointment_refer_button)
    SuperButton appointmentReferButton;

    /**
     * Holds both the form rows and the values the user typed. onViewClicked reads the entries from
     * this adapter, not from views.
     */
    AddConditionListAdapter sosoListAdapter;

    private View rootView = null;


    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Joined selection tags sent with the submission. The first tag assigns it fresh, so it is
     * rebuilt from scratch on each click.
     */
    String misd;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    public static AppointmentOnlineFragment newInstance() {
        return new AppointmentOnlineFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mvpPresenter.getAppointmentOnline();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_soso_condition, container , false);
        ButterKnife.bind(this, rootView);

        initBase();
        return rootView ;
    }

    private void initBase() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        sosoListAdapter = new AddConditionListAdapter(getActivity());
        recyclerView.setAdapter(sosoListAdapter);

        // Inflated from the application context with no parent, because the footer is handed
        // straight to the refresh layout.
        View customView = LayoutInflater.from(AbsPlatform.getApplicationContext()).inflate(R.layout.refresh_view, null);

        final TextView textView = customView.findViewById(R.id.title);


        // 注意！！！！
        // 这里需要添加自定义的loadmore view 否则会使用默认的loadview
        swipeRefreshLayout.setFooterView(customView);

        // Both callbacks call finish right after issuing the request, so the indicator closes
        // before the reply arrives. The reply then replaces the list in getDataSuccess.
        swipeRefreshLayout.setOnRefreshListener(new SHSwipeRefreshLayout.SHSOnRefreshListener() {

            @Override
            public void onRefresh() {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mvpPresenter.getAppointmentOnline();
                        // 刷新完毕调用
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

                        mvpPresenter.getAppointmentOnline();
                        // 记载完毕调用
                        swipeRefreshLayout.finishLoadmore();
                        ToastUtils.show(getString(R.string.loader_complete));
                    }
                });
            }

            @Override
            public void onRefreshPulStateChange(float v, int pullState) {
                // Pull states 1, 2 and 3 pick the header text. Any other state leaves the previous
                // text in place.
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
                // This uses the same mapping as the header, but writes into the footer's title
                // view captured from customView.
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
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

    @OnClick(R.id.appointment_refer_button)
    public void onViewClicked() {
        // A field counts as missing when it is null or only whitespace. The checks run in order
        // and stop at the first missing field, so a click shows at most one toast.
        if(sosoListAdapter.getUsername() == null || sosoListAdapter.getUsername().trim().equals("")){
            ToastUtils.show("请填写姓名");
                return;
        }else if(sosoListAdapter.getUserage() == null || sosoListAdapter.getUserage().trim().equals("")){
            ToastUtils.show("请填写年龄");
            return;
        }else if(sosoListAdapter.getUsersex() == null || sosoListAdapter.getUsersex().trim().equals("")){
            ToastUtils.show("请填写性别");
            return;
        }else if(sosoListAdapter.getUserphone() == null || sosoListAdapter.getUserphone().trim().equals("")){
            ToastUtils.show("请填写手机号");
            return;
        }


        // With no msidkey entries, the submission stops without any message.
        if(AddConditionListAdapter.msidkey == null || AddConditionListAdapter.msidkey.size() == 0){

            return;
        }else{
            // 选中项的tag以"a"连接
            for(int i = 0; i < AddConditionListAdapter.msidkey.size(); i++){

                // Example: tags 3, 7 and 9 give 3a7a9. The first and middle tags get a trailing
                // "a", and the last one does not.
                if(i==0){
                    misd = AddConditionListAdapter.msidkey.get(i).getTag().toString() + "a";
                }else
                if(i< AddConditionListAdapter.msidkey.size() -1){

                    misd = misd +  AddConditionListAdapter.msidkey.get(i).getTag().toString() + "a";
                }else{
                    misd = misd +  AddConditionListAdapter.msidkey.get(i).getTag().toString();
                }

            }

            // The field values are passed untrimmed, in the order name, sex, age, phone, followed
            // by the joined tags.
            mvpPresenter.getsoso(sosoListAdapter.getUsername(),sosoListAdapter.getUsersex(),sosoListAdapter.getUserage(),sosoListAdapter.getUserphone(),misd);

        }
    }

    @Override
    public void getDataSuccess(MainModel customListData) {
        if ("200".equals(customListData.getResultcode())) {
            // A result that carries a medicalscreening list is the form load, and its rows replace
            // the old ones. Otherwise an appointment value of "appointment" marks a successful
            // submission, which shows a toast and closes the hosting activity. A "200" result with
            // neither leaves the screen unchanged.
            if (customListData.getResultvalue().getMedicalscreening() != null) {
                sosoListAdapter.clearAdapter();
                sosoListAdapter.addDatas(customListData.getResultvalue().getMedicalscreening());
            }else if("appointment".equals(customListData.getResultvalue().getAppointment())){
                ToastUtils.show(customListData.getResultmsg());
                getActivity().finish();
            }
        }else{
            ToastUtils.show(customListData.getResultmsg());
        }

    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.show(getString(R.string.error_network));

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
