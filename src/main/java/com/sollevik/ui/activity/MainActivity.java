/*
 * Runs the app's main screen: a bottom navigation bar swaps five fragments, kept in mFragmentList,
 * inside the R.id.fragment container, and a side drawer offers renaming, password change,
 * collections, update checks and exit. onCreate builds the fragment list, wires the drawer header
 * and both navigation listeners, asks for permissions in a chain (storage, then location, then
 * phone), and starts push and the presenter's about-me request. Location fixes arrive by
 * broadcast, update the province, city and coordinate fields, and are passed to the presenter.
 * Every presenter reply comes back through getDataSuccess, which picks a branch by which result
 * field is set. Returning from the city picker rebuilds the fragment list for the new city.
 */
package com.sollevik.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.hjq.toast.ToastUtils;
import com.sollevik.R;
import com.sollevik.app.AppManager;
import com.sollevik.application.MyApplication;
import com.sollevik.bean.ActivityGoto;
import com.sollevik.bean.User;
import com.sollevik.common.UpdateManager;
import com.sollevik.constans.Content;
import com.sollevik.db.DatabaseAdapter;
import com.sollevik.mvp.main.MainModel;
import com.sollevik.mvp.main.MainPresenter;
import com.sollevik.mvp.main.MainView;
import com.sollevik.mvp.other.MvpActivity;
import com.sollevik.other.myjpush.ExampleUtil;
import com.sollevik.other.myjpush.LocalBroadcastManager;
import com.sollevik.ui.adapter.PermissionAdapter;
import com.sollevik.ui.adapter.DoctorFragmentTableLayoutItem;
import com.sollevik.ui.fragment.DoctorListFragment;
import com.sollevik.ui.fragment.VideoDouYinFragment;
import com.sollevik.ui.fragment.HomeFragmentTableLayout;
import com.sollevik.ui.fragment.PersonalCenterFragment;
import com.sollevik.ui.fragment.SosoFragment;
import com.sollevik.ui.view.LoginMyView;
import com.sollevik.util.ActivityUtils;
import com.sollevik.util.BottomNavigationViewHelper;
import com.sollevik.util.ChannelUtil;
import com.sollevik.util.DeviceUtil;
import com.sollevik.util.MyConfirmDialog;
import com.sollevik.util.ScreenUtils;
import com.sollevik.util.StringUtil;
import com.sollevik.util.UtanAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the drawer's item listener and the click listener for the input
 * dialog's buttons. That last role is why onClick(DialogInterface, int) has to work out from the
 * type field which request to send.
 */
public class MainActivity extends MvpActivity<MainPresenter> implements MainView, NavigationView.OnNavigationItemSelectedListener, DialogInterface.OnClickListener {

    /**
     * Static handle to the application object, read once when the class loads. Login info and
     * string properties are read and written through it throughout the activity.
     */
    public static MyApplication appContext = (MyApplication) MyApplication.getContext();
    VideoDouYinFragment videoDouYinFragment;
    DoctorFragmentTableLayoutItem cityVideoFragment;
    SosoFragment sosoFragment;
    /**
     * Holds the five tab fragments in the fixed order that the _FROM_ constants index.
     * onActivityResult replaces it with a fresh list after a city is picked.
     */
    private List<Fragment> mFragmentList;
    /**
     * Fragment now visible in the container; switchFragment hides it when another tab is shown and
     * compares against it to skip redundant switches.
     */
    private Fragment mCurrentFragment;
    /**
     * Each known tab returns true so the bottom bar marks it selected; an unknown id returns false
     * and the selection stays as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    // The title passed here is overwritten at once, because settoolbartitle clears
                    // the text and turns the title into a search box.
                    switchFragment(mCurrentFragment, mFragmentList.get(_FROM_HOME), getString(R.string.app_name));
                    settoolbartitle();
                    return true;
                case R.id.navigation_life:
                    // The reset must come before settoolbartitlecity, since resettoolbartitle
                    // clears compound drawables and the click listener, which would wipe the city
                    // icon if run afterwards. Location permission is asked again here so the city
                    // can be refreshed each time this tab is opened.
                    resettoolbartitle();
                    settoolbartitlecity();
                    getPermissionlocate();
                    switchFragment(mCurrentFragment, mFragmentList.get(_FROM_life), item.getTitle());
                    return true;
                case R.id.navigation_doctor:
                    switchFragment(mCurrentFragment, mFragmentList.get(_FROM_doctor), item.getTitle());
                    resettoolbartitle();
                    return true;
                case R.id.navigation_message:
                    resettoolbartitle();
                    switchFragment(mCurrentFragment, mFragmentList.get(_FROM_message), item.getTitle());
                    return true;
                case R.id.navigation_mine:
                    resettoolbartitle();
                    switchFragment(mCurrentFragment, mFragmentList.get(_FROM_mine), item.getTitle());
                    return true;
            }
            return false;
        }
    };
    /**
     * 以下常量为mFragmentList中各Fragment的下标。
     */
    private static final int _FROM_HOME = 0;
    private static final int _FROM_life = 1;
    /**
     * These indices must follow the order fragments are added in onCreate and onActivityResult.
     * Index 2 is the DoctorListFragment and index 3 the HomeFragmentTableLayout, so the message tab
     * shows index 2 and the doctor tab index 3.
     */
    private static final int _FROM_doctor = 3;
    private static final int _FROM_message = 2;
    private static final int _FROM_mine = 4;
    /**
     * Action that MessageReceiver is registered for on the local broadcast manager; the KEY_
     * constants below name the extras it reads.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.sollevik.dianxianhaoyisheng.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    MyConfirmDialog mycfd;
    SharedPreferences preferences;
    private boolean isFirst;
    /**
     * Defaults used until a location broadcast brings non-empty values, because getinformation
     * keeps the old value when a field is missing. The city value is the one passed to the city
     * fragment when the list is built.
     */
    String province = "北京", city = "北京", longitude = "", altitude = "", address = "";
    ImageView headIv;
    public TextView homeSidebarNameTv;
    private AlertDialog dialogAdd;
    private EditText editTextAdd;
    private EditText editTextNewPwd;
    /**
     * Reused buffer that addkeywords fills from selkeyword before writing to the database.
     */
    private ArrayList<String> items = new ArrayList<>();
    /**
     * Title of the last dialog built by addDialog. onClick compares it with the rename and lock
     * strings to choose which request to send.
     */
    private String type;
    /**
     * Time of the last exit tap that showed the hint toast; a second tap within 3000 ms of it
     * really exits.
     */
    private long exitTime = 0;
    String TAG = "com.sollevik.dianxianhaoyisheng";
    /**
     * True between onResume and onPause. It is static so other classes can ask whether this screen
     * is in front.
     */
    public static boolean isForeground = false;
    ArrayList<String> selkeyword;
    /**
     * Values sent to the server for a password or name change, kept so that getDataSuccess can
     * save them to the login info once the server confirms.
     */
    String upwd, username;

    /**
     * Adds the doctor_vip icon at the end of the title. Its bounds are set to its minimum size
     * first because setCompoundDrawables draws nothing without bounds. Tapping the title then
     * opens the style "11" page.
     */
    public void settoolbartitlecity() {
        Drawable nav_up = getResources().getDrawable(R.mipmap.doctor_vip);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        getToolbarTitle().setCompoundDrawables(null, null, nav_up, null);
        getToolbarTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityGoto.style(MainActivity.this, "11", "城市选择", "");
            }
        });
    }

    /**
     * Turns the title into an empty rounded box two thirds of the screen wide, for example 720 px
     * on a 1080 px screen; tapping it opens the style "13" page.
     */
    public void settoolbartitle() {
        getToolbarTitle().setText("");
        getToolbarTitle().setBackground(getResources().getDrawable(R.drawable.corners1_bg));
        ViewGroup.LayoutParams para = getToolbarTitle().getLayoutParams();
        para.width = ScreenUtils.getScreenWidth(MainActivity.this) * 2 / 3;
        getToolbarTitle().setLayoutParams(para);
        getToolbarTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityGoto.style(MainActivity.this, "13", "搜索", "");
            }
        });
    }

    public void resettoolbartitle() {
        getToolbarTitle().setBackground(null);
        getToolbarTitle().setGravity(Gravity.CENTER);
        getToolbarAddIv().setVisibility(View.GONE);
        getToolbarTitle().setCompoundDrawables(null, null, null, null);
        ViewGroup.LayoutParams para = getToolbarTitle().getLayoutParams();
        // This undoes settoolbartitle's width, settoolbartitlecity's end drawable and the click
        // listener set by either method.
        para.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        getToolbarTitle().setLayoutParams(para);
        getToolbarTitle().setOnClickListener(null);
    }

    /**
     * Does nothing when the target is already current, so tapping the same tab again neither
     * commits a transaction nor changes the title. A fragment is added on its first showing and
     * only shown afterwards. The previous fragment is hidden, not removed, so each tab keeps its
     * state.
     */
    public void switchFragment(Fragment from, Fragment to, CharSequence title) {
        //从from change to，因此判断下to是否是当前页
        if (mCurrentFragment != to) {
            mCurrentFragment = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            getToolbarTitle().setText(title);
            //没有add
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.fragment, to).commit();
            } else {
                //已添加过，直接显示即可
                transaction.hide(from).show(to).commit();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isShowBacking() {
        return false;
    }

    @Override
    protected boolean isNoPersonalcenter() {
        return false;
    }

    /**
     * The order of the adds below must match the _FROM_ index constants. Only the home fragment is
     * attached here; switchFragment attaches each other tab the first time it is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInit();
        mFragmentList = new ArrayList<>();
        videoDouYinFragment = VideoDouYinFragment.newInstance();
        Bundle hargs = new Bundle();
        hargs.putString("categorygid", "homeallvideo");
        videoDouYinFragment.setArguments(hargs);
        mFragmentList.add(videoDouYinFragment);
        cityVideoFragment = DoctorFragmentTableLayoutItem.newInstance();
        Bundle oargs = new Bundle();
        // At this point city still holds its default, because no location broadcast can have
        // arrived yet.
        oargs.putString("categorygtitle", city);
        oargs.putString("categorygid", "cityallvideo");
        cityVideoFragment.setArguments(oargs);
        mFragmentList.add(cityVideoFragment);
        mFragmentList.add(DoctorListFragment.newInstance());
        mFragmentList.add(HomeFragmentTableLayout.newInstance());
        mFragmentList.add(PersonalCenterFragment.newInstance());
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mFragmentList.get(_FROM_HOME), R.id.fragment);
        mCurrentFragment = mFragmentList.get(_FROM_HOME);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setBackgroundColor(getResources().getColor(R.color.white));
        View headerLayout = navigationView.inflateHeaderView(R.layout.nav_header_main);
        getPermission();
        // The "homeys" flag is true only until the agreement dialog has been shown once. commit
        // writes it synchronously, so the dialog is not shown again even if the app is killed soon
        // after.
        preferences = getSharedPreferences("first", Context.MODE_PRIVATE);//判断是否第一次进去
        isFirst = preferences.getBoolean("homeys", true);
        // Stores the device app id as a property on every launch.
        appContext.setProperty("appid", DeviceUtil.getInstance(appContext, this).getAppId());
        if (isFirst) {
            clickys();
            SharedPreferences.Editor editor = preferences.edit(); //编辑preference
            editor.putBoolean("homeys", false);  //为false
            editor.commit(); //保存数据
        }
        // Shows a single guide page, under the label "page", that highlights the message tab.
        // setShowCounts(1) limits it to one showing, and a tap anywhere dismisses it.
        NewbieGuide.with(this)
                .setLabel("page")
                .setShowCounts(1)//控制次数
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(findViewById(R.id.navigation_message), HighLight.Shape.RECTANGLE, 20)
                        .setLayoutRes(R.layout.view_guide_simple1, R.id.tip_view1).setEverywhereCancelable(true))
                .show();
        // A non-zero uid counts as logged in here and in every login check in this class. Logged
        // in, tapping the name opens the rename dialog with the current name as the hint; logged
        // out, it opens the login prompt.
        homeSidebarNameTv = headerLayout.findViewById(R.id.home_sidebar_name_tv);
        homeSidebarNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.toInt(appContext.getLoginInfo().getUid()) != 0) {
                    addDialog(getString(R.string.nav_editname), homeSidebarNameTv.getText().toString());
                } else
                    personcentershowlogin();
            }
        });
        headIv = headerLayout.findViewById(R.id.head_iv);
        headIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.toInt(appContext.getLoginInfo().getUid()) != 0) {
                    Intent intent = new Intent(MainActivity.this, HeadPicGvActivity.class);
                    // Uses request code 1, the same code as the login screen; onActivityResult
                    // refreshes the header for either on RESULT_OK.
                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else
                    personcentershowlogin();
            }
        });
        BottomNavigationView navigation = findViewById(R.id.navigation);
        BottomNavigationViewHelper.disableShiftMode(navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        registerMessageReceiver();
        initjpush();
        preferences = getSharedPreferences("first", Context.MODE_PRIVATE);//判断是否第一次进去
        isFirst = preferences.getBoolean("homeys", true);
        // Its reply comes back to the aboutme branch of getDataSuccess, which stores the contact
        // properties.
        mvpPresenter.aboutmeRetrofitRxjava();
    }

    /**
     * Skips the dialog when the activity is finishing, because showing a dialog on a window that
     * is going away can fail. The dialog's only button opens the style "26" page and then
     * dismisses.
     */
    public void clickys() {
        if(!isFinishing()){
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle("用户协议与隐私政策")
                .setMessage("请用户认真阅读以下内容，点击详情按钮开始阅读，阅读完之后选择点击同意或者拒绝按钮")
                    .setPositiveButton("点击详情", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityGoto.style(MainActivity.this, "26", "用户协议与隐私政策须知", "");
                            dialog.dismiss();
                        }
                    })
                    .show();
        }

    }

    /**
     * Returns true when either the GPS or the network location provider is enabled; one of them is
     * enough to start a fix.
     */
    public static final boolean isOPen(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return isGps || isNetwork;
    }

    /**
     * Storage comes first in the permission chain. When it is granted and update checks are
     * enabled, the update check and version request run, then location is requested. When it is
     * denied, location is never requested on this path; a toast and the settings dialog are shown
     * instead.
     */
    public void getPermission() {
        PermissionAdapter.getInstance(this).requestStoragePermission(new PermissionAdapter.PermissionVerifyCallBack() {
            @Override
            public void onPermissionGet() {
                if (appContext.isCheckUp()) {
                    UpdateManager.getUpdateManager().checkAppUpdate(MainActivity.this, false);
                    mvpPresenter.loadDataByRetrofitRxjavaGetVersion();
                }
                getPermissionlocate();
            }

            @Override
            public void onPermissionLost() {
                ToastUtils.show(R.string.version_update_error);
                showMissingPermissionDialog();
            }
        });
    }

    /**
     * Location and then phone permission must both be granted before anything starts. With a
     * provider on, a single fix is started and the receiver that collects it is registered; with
     * none on, the user is asked to open location settings.
     */
    public void getPermissionlocate() {
        PermissionAdapter.getInstance(this).requestLocationPermission(new PermissionAdapter.PermissionVerifyCallBack() {
            @Override
            public void onPermissionGet() {
                PermissionAdapter.getInstance(MainActivity.this).requestPhonePermission(new PermissionAdapter.PermissionVerifyCallBack() {
                    @Override
                    public void onPermissionGet() {
                        if (isOPen(MainActivity.this)) {
                            appContext.startSingleLocation();
                            registerBroadCastReceiver();
                        } else {//未开启定位，提示打开
                            openGPS();
                        }
                    }

                    @Override
                    public void onPermissionLost() {
                        showMissingPermissionDialog();
                    }
                });

            }

            @Override
            public void onPermissionLost() {
                ToastUtils.show(R.string.baidu_location_error);
                showMissingPermissionDialog();
            }
        });
    }

    /**
     * The header is refreshed before super.onStart, so it runs every time the activity comes back,
     * for example after a login or an avatar change.
     */
    @Override
    protected void onStart() {
        if (StringUtil.toInt(appContext.getLoginInfo().getUid()) != 0) {
            personcenterloginin();
        } else {
            headIv.setBackgroundResource(R.mipmap.user_nopic);
        }
        super.onStart();
    }

    private BroadcastReceiver broadcastReceiver;

    /**
     * Returns newdata unless it is null or empty, in which case olddata is kept. For example, a
     * broadcast without a "city" extra leaves city as it was.
     */
    private String getinformation(String olddata, String newdata) {
        if (newdata == null || "".equals(newdata))
            return olddata;
        else
            return newdata;
    }

    //这是单次定位
    private void registerBroadCastReceiver() {
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                province = getinformation(province, intent.getStringExtra("province"));
                city = getinformation(city, intent.getStringExtra("city"));
                longitude = getinformation(longitude, intent.getStringExtra("longitude"));
                altitude = getinformation(altitude, intent.getStringExtra("altitude"));
                address = getinformation(address, intent.getStringExtra("address"));
                appContext.setProperty("province", province);
                appContext.setProperty("address", address);
                mvpPresenter.submitstatisticalRetrofitRxjava(DeviceUtil.getInstance(appContext, MainActivity.this).getphone(), address,
                        province, city, DeviceUtil.getInstance(appContext, MainActivity.this).getUUID(), longitude, altitude,
                        ChannelUtil.getChannel(appContext), Build.BRAND, DeviceUtil.getInstance(appContext, MainActivity.this).getScreenHeighInfo(),
                        DeviceUtil.getInstance(appContext, MainActivity.this).getScreenWidthInfo(), DeviceUtil.getInstance(appContext, MainActivity.this).getMacAddress(),
                        DeviceUtil.getInstance(appContext, MainActivity.this).addHttpHeader(),
                        DeviceUtil.getInstance(appContext, MainActivity.this).getAppId(),
                        DeviceUtil.getInstance(appContext, MainActivity.this).getUserAgentForRequest());
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Content.LOCATION_BCR);
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Offers to open the system location settings with request code 887; onActivityResult starts a
     * fix for that code only when it comes back as RESULT_CANCELED.
     */
    private void openGPS() {
        new android.app.AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle("gps定位")
                .setMessage("没有开启定位")
                .setNegativeButton("取消", null)
                .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 887);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The dialog cannot be cancelled, so the user has to pick a button. The negative button just
     * closes it; the positive one opens this app's system settings page.
     */
    private void showMissingPermissionDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.system_settings_reminder));
        builder.setMessage(getString(R.string.system_settings_message));
        builder.setNegativeButton(getString(R.string.system_settings_cancle), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton(getString(R.string.system_settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * The "package:" URI points the settings screen at this app's own details page.
     */
    private void startAppSettings() {
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    private void initjpush() {
        JPushInterface.init(getApplicationContext());
    }

    /**
     * Only result code "200" is handled. The branches are tested in order and the first set field
     * wins: down goes to the updater, selkeyword to the keyword cache, a username marker to the
     * rename save, a userpwd marker to the password save, and aboutme to the contact properties.
     */
    @Override
    public void getDataSuccess(MainModel baseModel) {
        if (baseModel.getResultcode().equals("200")) {
            if (baseModel.getResultvalue().getDown() != null) {
                UpdateManager.getUpdateManager().addupdate(baseModel);
            } else if (baseModel.getResultvalue().getSelkeyword() != null) {
                selkeyword = baseModel.getResultvalue().getSelkeyword();
                // The result message works as a stamp for the keyword list. The cache is rebuilt
                // when the stored "keytime" is "false" or differs from it; for example, a stored
                // "A" with an incoming "A" skips the rebuild, and an incoming "B" rebuilds.
                if (!"false".equals(appContext.getProperty("keytime"))) {
                    if (!appContext.getProperty("keytime").equals(baseModel.getResultmsg())) {
                        //选择keyword,把能取到的数据解析之后放在池子里面容纳
                        addkeywords(baseModel.getResultmsg());
                    }
                } else {
                    //选择keyword,把能取到的数据解析之后放在池子里面容纳
                    addkeywords(baseModel.getResultmsg());
                }
            } else if ("username".equals(baseModel.getResultvalue().getUsername())) {
                // Builds a new User from the saved login info with only the name replaced by the
                // one typed in onClick, then shows it in the drawer header.
                User userlogin = new User();
                userlogin.setUid(appContext.getLoginInfo().getUid());
                userlogin.setUtelphone(appContext.getLoginInfo().getUtelphone());
                userlogin.setUpwd(appContext.getLoginInfo().getUpwd());
                userlogin.setUface(appContext.getLoginInfo().getUface());
                userlogin.setUname(username);
                appContext.saveLoginInfo(userlogin);
                homeSidebarNameTv.setText(appContext.getLoginInfo().getUname());
                ToastUtils.show(baseModel.getResultmsg());
            // The personal-centre name view is updated only when that fragment's view has been
            // created; otherwise it shows the saved name when it is next built.
            if (mFragmentList.get(_FROM_mine) != null) {
                PersonalCenterFragment personalCenterFragment = (PersonalCenterFragment) mFragmentList.get(_FROM_mine);
                if (personalCenterFragment.getUserNameTvPresonal() != null)
                    personalCenterFragment.getUserNameTvPresonal().setText(username);
            }
                ToastUtils.show(baseModel.getResultmsg());
            } else if ("userpwd".equals(baseModel.getResultvalue().getUserpwd())) {
                // Same copy as for the rename, but only the password is replaced, with the new one
                // kept in upwd.
                User userlogin = new User();

                userlogin.setUid(appContext.getLoginInfo().getUid());
                userlogin.setUtelphone(appContext.getLoginInfo().getUtelphone());
                userlogin.setUpwd(upwd);
                userlogin.setUface(appContext.getLoginInfo().getUface());
                userlogin.setUname(appContext.getLoginInfo().getUname());
                appContext.saveLoginInfo(userlogin);
                ToastUtils.show(baseModel.getResultmsg());
            } else if (baseModel.getResultvalue().getAboutme() != null) {
                appContext.setProperty("abouttelphone", baseModel.getResultvalue().getAboutme().getPhone());
                appContext.setProperty("web", baseModel.getResultvalue().getAboutme().getWeb());
                appContext.setProperty("companyaddress", baseModel.getResultvalue().getAboutme().getCompanyaddress());
            }
        }

    }

    /**
     * Saves the stamp first, then copies selkeyword into items and replaces the whole table,
     * deleting all rows before inserting. selkeyword must already be set when this is called.
     */
    public void addkeywords(String data) {
        appContext.setProperty("keytime", data);
        items.clear();
        for (int i = 0; i < selkeyword.size(); i++) {
            items.add(selkeyword.get(i));
        }
        DatabaseAdapter.getIntance(this).deleteAll();
        DatabaseAdapter.getIntance(this).inserInfo(items);
    }

    /**
     * An empty error message goes to the update manager's dialog with argument 1; any other
     * message shows the generic network error toast.
     */
    @Override
    public void getDataFail(String e) {
        if ("".equals(e))
            UpdateManager.getUpdateManager().showLatestOrFailDialog(1);
        else
            ToastUtils.show(getString(R.string.error_network));
    }


    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }


    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    /**
     * The location client is torn down only when this activity registered a location receiver,
     * which means it started a fix. The static field is nulled so a later start builds a new
     * client.
     */
    @Override
    protected void onDestroy() {
        if (mMessageReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        if (mycfd != null) {
            mycfd.finishdialog();
        }
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
            if (MyApplication.locationClientSingle != null) {
                MyApplication.locationClientSingle.onDestroy();
                MyApplication.locationClientSingle = null;
            }
        }
        super.onDestroy();
    }
//jpush

    private MessageReceiver mMessageReceiver;

    /**
     * Registered on the local broadcast manager with the highest system priority, for
     * MESSAGE_RECEIVED_ACTION only.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Builds a "message : …" line, adds an "extras : …" line when extras are not empty, and logs
     * the result. Any exception is caught and ignored, so a malformed broadcast cannot crash the
     * activity.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message" + " : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                    setCostomMsg(showMsg.toString());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns false for every item, so the drawer never marks an entry as checked.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // This drawer item renames like the sidebar name: logged out, it prompts for login.
        if (id == R.id.nav_editname) {
            if (StringUtil.toInt(appContext.getLoginInfo().getUid()) != 0) {
                addDialog(getString(R.string.nav_editname), homeSidebarNameTv.getText().toString());
            } else
                personcentershowlogin();
        } else if (id == R.id.nav_lock) {
            // The old-password prompt is passed as the hint on purpose: addDialog switches to its
            // two-field password layout exactly when the hint equals that string.
            if (StringUtil.toInt(appContext.getLoginInfo().getUid()) != 0) {
                addDialog(getString(R.string.nav_lock), getString(R.string.personal_input_oldpwd));
            } else
                personcentershowlogin();
        } else if (id == R.id.nav_star) {
            Intent intent = new Intent(this, MycollectActivity.class);
            intent.putExtra("categorygtitle", getString(R.string.my_collect));
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if (id == R.id.nav_system_update_alt) {
            if (appContext.isCheckUp()) {
                UpdateManager.getUpdateManager().checkAppUpdate(this, false);
                mvpPresenter.loadDataByRetrofitRxjavaGetVersion();
            }
        } else if (id == R.id.nav_exit_to_app) {
            // Exit needs two taps. With exitTime at 0, the first tap is always more than 3000 ms
            // later, so it shows the hint toast. A tap at 10.0 s followed by one at 11.5 s (1500
            // ms apart) exits, through the exit dialog when logged in or straight away when not.
            if ((System.currentTimeMillis() - exitTime) > 3000) {
                ToastUtils.show(getString(R.string.personal_exitmessage));
                exitTime = System.currentTimeMillis();
            } else {
                if (StringUtil.toInt(appContext.getLoginInfo().getUid()) != 0) {
                    UtanAlertDialog.showExitDialog(this, appContext);
                } else {
                    AppManager.getAppManager().AppExit(appContext);
                }
            }
        }
        return false;
    }



    /**
     * Does nothing when logged out. Otherwise it shows the saved name and loads the avatar URL
     * into headIv, with Glide caching both the source and the resized images on disk.
     */
    public void personcenterloginin() {
        if (StringUtil.toInt(appContext.getLoginInfo().getUid()) != 0) {
            homeSidebarNameTv.setText(appContext.getLoginInfo().getUname());
            Glide.with(this)
                    .load(appContext.getLoginInfo().getUface())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(headIv);
        }
    }

    /**
     * The buttons are looked up in LoginMyView's static CustomView after show(), which is when
     * that view is in place. Only the ortherbtnemil button opens the login screen with request
     * code 1; the other button and the close image just refresh the header and dismiss.
     */
    public void personcentershowlogin() {
        final AlertDialog dialog = LoginMyView.myBuilder(this).show();
        dialog.setCanceledOnTouchOutside(false);

        Button loginbtn = LoginMyView.CustomView.findViewById(R.id.ortherbtnemil);
        loginbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                dialog.dismiss();
            }
        });

        Button reginbtn = LoginMyView.CustomView.findViewById(R.id.ortherbtnweb);
        reginbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personcenterloginin();
                dialog.dismiss();
            }
        });

        ImageView img = LoginMyView.CustomView.findViewById(R.id.customviewtvimgCancel);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personcenterloginin();
                dialog.dismiss();
            }
        });
    }


    /**
     * Remembers the title in type for onClick and stores the shown dialog in dialogAdd. Both
     * buttons call back into this activity's onClick.
     */
    private Dialog addDialog(String title, String inputHint) {
        //这个是生成一个输入框
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        //设置icon
        builder.setIcon(R.mipmap.ic_launcher);
        //设置title
        builder.setTitle(title);
        type = title;
        // Password mode is chosen only when the input hint is the old-password prompt. It builds two
        // fields: the old password (masked) and the new password.
        if (inputHint.equals(getString(R.string.personal_input_oldpwd))) {
            LinearLayout linearLayout = new LinearLayout(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            AbsListView.LayoutParams editParams = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            editTextAdd = new EditText(this);
            editTextAdd.setSingleLine(true);
            editTextAdd.setFocusable(true);
            editTextAdd.setSelectAllOnFocus(false);
            editTextAdd.setHint(inputHint);
            // The old password is masked with the text-password type; the new-password field below
            // uses the visible-password variation so the user can read what they type.
            editTextAdd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            linearLayout.addView(editTextAdd, editParams);

            editTextNewPwd = new EditText(this);
            editTextNewPwd.setSingleLine(true);
            editTextNewPwd.setFocusable(true);
            editTextNewPwd.setSelectAllOnFocus(false);
            editTextNewPwd.setHint(getString(R.string.personal_input_newpwd));
            editTextNewPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            linearLayout.addView(editTextNewPwd, editParams);
            builder.setView(linearLayout);
        } else {
            editTextAdd = new EditText(this);
            editTextAdd.setSingleLine(true);
            editTextAdd.setFocusable(true);
            editTextAdd.setSelectAllOnFocus(false);
            editTextAdd.setHint(inputHint);
            builder.setView(editTextAdd);
        }

        builder.setPositiveButton(getString(R.string.modification), this);
        builder.setNegativeButton(getString(R.string.search_cancle), this);
        dialogAdd = builder.show();
        return dialogAdd;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (type.equals(getString(R.string.nav_editname))) {
                username = editTextAdd.getText().toString();
                mvpPresenter.updateunameRetrofitRxjava(appContext.getLoginInfo().getUid(), username);
            }
            if (type.equals(getString(R.string.nav_lock))) {
                upwd = editTextNewPwd.getText().toString();
                mvpPresenter.personalCenterCpwdRetrofitRxjava(editTextAdd.getText().toString(), appContext.getLoginInfo().getUid(), editTextNewPwd.getText().toString());
            }
        }
    }

    /**
     * 设置系统状态栏为黑色
     */
    private void setInit() {
        // setStatusBarColor exists only from Lollipop on. The translucent flag must be cleared and
        // the draw-system-bar-backgrounds flag added, or the black colour is not drawn.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        }
    }

    private void setCostomMsg(String msg) {
        Log.e(TAG, "MessageReceiver==" + msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            personcenterloginin();
        } else//gps返回
            if (resultCode == Activity.RESULT_CANCELED && requestCode == 887) {
                appContext.startSingleLocation();
                registerBroadCastReceiver();
            } else if (resultCode == 2) {
                // data must be non-null here. The new city goes into the rebuilt city fragment,
                // which replaces whatever the container holds and becomes the current fragment, so
                // the next tab switch hides it.
                city = data.getStringExtra("city");

                if (mFragmentList != null) {
                    mFragmentList.clear();
                }
                mFragmentList = new ArrayList<>();
                videoDouYinFragment = VideoDouYinFragment.newInstance();
                Bundle hargs = new Bundle();
                hargs.putString("categorygid", "homeallvideo");
                videoDouYinFragment.setArguments(hargs);
                mFragmentList.add(videoDouYinFragment);
                cityVideoFragment = DoctorFragmentTableLayoutItem.newInstance();
                Bundle oargs = new Bundle();
                oargs.putString("categorygtitle", city);
                oargs.putString("categorygid", "cityallvideo");
                cityVideoFragment.setArguments(oargs);
                mFragmentList.add(cityVideoFragment);
                mFragmentList.add(DoctorListFragment.newInstance());
                mFragmentList.add(HomeFragmentTableLayout.newInstance());
                mFragmentList.add(PersonalCenterFragment.newInstance());
                ActivityUtils.replaceFragmentToActivity(getSupportFragmentManager(), mFragmentList.get(_FROM_life), R.id.fragment);
                mCurrentFragment = mFragmentList.get(_FROM_life);
            }
    }

}
