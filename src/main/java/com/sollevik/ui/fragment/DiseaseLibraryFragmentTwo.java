/*
 * Shows one block of hospital information text passed to the fragment. onAttach reads the text
 * from the "hinfo" argument into a field. onCreateView then inflates the layout, binds the
 * TextView and writes the text into it, so onAttach must run first. The presenter callbacks only
 * toast on failure.
 */
package com.sollevik.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.sollevik.R;
import com.sollevik.mvp.main.MainModel;
import com.sollevik.mvp.main.MainPresenter;
import com.sollevik.mvp.main.MainView;
import com.sollevik.mvp.other.MvpFragment;

public class DiseaseLibraryFragmentTwo extends MvpFragment<MainPresenter> implements MainView {
    private View rootView = null;
    /**
     * Holds the "hinfo" argument between onAttach and onCreateView; it stays null when there are
     * no arguments.
     */
    String hinfo;
    @Bind(R.id.hospital_info_tv)
    TextView hospitalInfoTv;
    @Override
    public void getDataSuccess(MainModel model) {
        // Success does nothing; any other result code toasts the server's message.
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
        rootView = inflater.inflate(R.layout.fragment_diseaselibrary_two,container,false);
        ButterKnife.bind(this,rootView);
        initBase();
        return rootView;
    }

    private void initBase() {

        // By this point hinfo has been read in onAttach, which the fragment lifecycle runs before
        // onCreateView.
        hospitalInfoTv.setText(hinfo);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            Bundle b = getArguments();
            // The value is fetched untyped and cast, so it must have been stored as a String.
            hinfo=(String) b.get("hinfo");
        }
    }

    public static DiseaseLibraryFragmentTwo newInstance() {
        return new DiseaseLibraryFragmentTwo();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears hospitalInfoTv after the view is destroyed.
        ButterKnife.unbind(this);
    }


}
