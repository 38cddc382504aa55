/*
 * Generic host screen chosen by the style string extra. Most codes map through fragmentFor to a
 * fragment that receives this intent's extras as arguments and is placed in R.id.container. Three
 * codes work differently: 11 shows a city list from R.array.cities, 18 first fetches all
 * categories, and 19 first fetches the about-me record. For 18 and 19, getDataSuccess builds the
 * fragment's arguments from the reply instead of from the intent.
 */
package com.sollevik.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.hjq.toast.ToastUtils;
import com.sollevik.R;
import com.sollevik.bean.GlobalArticleItem;
import com.sollevik.mvp.main.MainModel;
import com.sollevik.mvp.main.MainPresenter;
import com.sollevik.mvp.main.MainView;
import com.sollevik.mvp.other.MvpActivity;
import com.sollevik.ui.fragment.AllCategoryFragment;
import com.sollevik.ui.fragment.AppointmentDoctorFragment;
import com.sollevik.ui.fragment.AppointmentOnlineFragment;
import com.sollevik.ui.fragment.DiseaseLibraryFragmentOne;
import com.sollevik.ui.fragment.DiseaseLibraryFragmentTwo;
import com.sollevik.ui.fragment.DoctorDetailFragment;
import com.sollevik.ui.fragment.LectureDoctorFragment;
import com.sollevik.ui.fragment.MyCardBagFragment;
import com.sollevik.ui.fragment.SosoFragment;
import com.sollevik.ui.fragment.VideoHomeFragment;
import com.sollevik.util.ActivityUtils;

import java.util.ArrayList;

/**
 * Hosts the screen of an ActivityGoto style code; its extras go on to the fragment as arguments.
 */
public class StyleActivity extends MvpActivity<MainPresenter> implements MainView {
    /**
     * Set once in onCreate and read again in getDataSuccess to decide which reply it is waiting
     * for.
     */
    private String style;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_style;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        style = getIntent().getStringExtra("style");
        getToolbarTitle().setText(getIntent().getStringExtra("categorygtitle"));
        // Codes 11, 18 and 19 are checked here first, so they never reach the switch in
        // fragmentFor.
        if ("11".equals(style)) {
            showCities();
        } else if ("18".equals(style)) {
            // the disease library gets the categories from the server first
            mvpPresenter.getAllCategoryRetrofitRxjava();
        } else if ("19".equals(style)) {
            mvpPresenter.aboutmeRetrofitRxjava();
        } else {
            showFragment(fragmentFor(style), getIntent().getExtras());
        }
    }

    /**
     * Code 22 and any other non-null code not listed fall to AppointmentDoctorFragment, so for
     * example "12" shows the doctor appointment screen.
     */
    private Fragment fragmentFor(String style) {
        switch (style) {
            case "13":
                return SosoFragment.newInstance();
            case "14":
                return AppointmentOnlineFragment.newInstance();
            case "15":
                return AllCategoryFragment.newInstance();
            case "16":
                return VideoHomeFragment.newInstance();
            case "17":
                return LectureDoctorFragment.newInstance();
            case "20":
                return MyCardBagFragment.newInstance();
            case "21":
                return DoctorDetailFragment.newInstance();
            case "22":
            default:
                return AppointmentDoctorFragment.newInstance();
        }
    }

    private void showFragment(Fragment fragment, Bundle args) {
        // The arguments must be set before the fragment is added to the manager.
        fragment.setArguments(args);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.container);
    }

    /**
     * The city choice answers its caller with result code 2 and the "city" extra.
     */
    private void showCities() {
        final String[] cities = getResources().getStringArray(R.array.cities);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the same array the adapter shows, so a tap on the
                // third row returns cities[2] under "city".
                setResult(2, new Intent().putExtra("city", cities[position]));
                finish();
            }
        });
        ((ViewGroup) findViewById(R.id.container)).addView(listView);
    }

    @Override
    public void getDataSuccess(MainModel model) {
        if (!"200".equals(model.getResultcode())) {
            ToastUtils.show(model.getResultmsg());
        } else if ("18".equals(style) && model.getResultvalue().getCategory() != null) {
            Bundle args = new Bundle();
            // The category list is copied into an ArrayList so it can be stored as a Serializable
            // under categorykey.
            args.putSerializable("categorykey", new ArrayList<GlobalArticleItem>(model.getResultvalue().getCategory()));
            showFragment(DiseaseLibraryFragmentOne.newInstance(), args);
        } else if ("19".equals(style) && model.getResultvalue().getAboutme() != null) {
            Bundle args = new Bundle();
            // The about-me record becomes one hinfo string of three lines: the company address,
            // then the phone, then the web entry.
            args.putString("hinfo", model.getResultvalue().getAboutme().getCompanyaddress() + "\n"
                    + model.getResultvalue().getAboutme().getPhone() + "\n" + model.getResultvalue().getAboutme().getWeb());
            showFragment(DiseaseLibraryFragmentTwo.newInstance(), args);
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.show(getString(R.string.error_network));
    }
}
