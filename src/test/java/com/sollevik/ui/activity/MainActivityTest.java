/*
 * Drives MainActivity through its first-launch agreement and guide, the bottom tabs, the sidebar
 * and drawer, a location fix, a push broadcast and the mine list. It checks the screens started,
 * the dialogs shown and the requests the server records. Helpers read the next started screen,
 * save a logged-in user, select drawer items and answer input dialogs. Tests that call logIn do so
 * before start, so the activity sees the user from launch.
 */
package com.sollevik.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.sollevik.R;
import com.sollevik.ServerTest;
import com.sollevik.bean.User;
import com.sollevik.db.DatabaseAdapter;
import com.sollevik.ui.adapter.DoctorFragmentTableLayoutItem;
import com.sollevik.ui.fragment.DoctorListFragment;
import com.sollevik.ui.fragment.HomeFragmentTableLayout;
import com.sollevik.ui.fragment.PersonalCenterFragment;
import com.sollevik.ui.view.LoginMyView;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ServerTest {

    /**
     * Each call builds a new activity through its full lifecycle. Calling it twice in one test
     * gives a second launch against the same app state.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The next screen the activity started (its permission requests left aside).
     */
    private static Intent started(Activity activity) {
        // Intents without a component are skipped until one that names a screen comes up, and that
        // one is returned.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent.getComponent() == null) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    /**
     * The user has uid 1, a name and password 123456. The password test's second attempt uses the
     * same 123456 as its old password.
     */
    private void logIn() {
        User user = new User();
        user.setUid("1");
        user.setUname("测试用户");
        user.setUpwd("123456");
        app.saveLoginInfo(user);
    }

    /**
     * Selects the drawer item by calling onNavigationItemSelected directly with the menu item,
     * rather than opening the drawer and tapping.
     */
    private static void drawer(MainActivity activity, int itemId) {
        activity.onNavigationItemSelected(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(itemId));
    }

    /**
     * Types the texts into the fields of the latest input dialog and presses its positive button.
     */
    private static void answer(String... texts) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < texts.length; i++) {
            // With one text, the dialog's view is the field itself. With more, it is a
            // LinearLayout whose i-th child is the i-th field. For example, answer("000000",
            // "abcdef") fills children 0 and 1.
            EditText field = (EditText) (texts.length == 1 ? shadowOf(dialog).getView()
                    : ((LinearLayout) shadowOf(dialog).getView()).getChildAt(i));
            field.setText(texts[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void firstLaunchShowsTheAgreementAndTheGuideOnceAndStoresAboutme() {
        MainActivity activity = start();
        // The agreement dialog is kept so the second launch can be checked against this very
        // object.
        androidx.appcompat.app.AlertDialog agreement = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // On first launch the guide view tip_view1 must sit in the window's decor view.
        assertNotNull(activity.getWindow().getDecorView().findViewById(R.id.tip_view1));
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the agreement button before the started page is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = started(activity);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/agreement.html", page.getStringExtra("alink"));
        // The about-me values come from the server, so the phone property is awaited before the
        // address is checked.
        waitUntil(() -> "010-12345678".equals(app.getProperty("abouttelphone")));
        assertEquals("北京市海淀区健康路1号", app.getProperty("companyaddress"));

        MainActivity again = start();
        // The latest dialog is still the first one, so the second launch shows no new agreement,
        // and the guide is gone.
        assertSame(agreement, ShadowDialog.getLatestDialog());
        assertNull(again.getWindow().getDecorView().findViewById(R.id.tip_view1));
    }

    @Test
    public void theTabsShowTheirScreensAndAChosenCityReloadsTheLifeTab() {
        MainActivity activity = openTab(R.id.navigation_home);
        TextView title = activity.getToolbarTitle();
        title.performClick();
        // On the home tab, the toolbar title click starts a screen with style 13.
        assertEquals("13", started(activity).getStringExtra("style"));
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // The three arrays run in parallel: tab i must show titles[i] and a fragment of class
        // screens[i]. For example, the message tab shows DoctorListFragment with title 消息.
        int[] tabs = {R.id.navigation_message, R.id.navigation_doctor, R.id.navigation_mine};
        Class<?>[] screens = {DoctorListFragment.class, HomeFragmentTableLayout.class, PersonalCenterFragment.class};
        String[] titles = {"消息", "医生", "我的"};
        for (int i = 0; i < tabs.length; i++) {
            navigation.setSelectedItemId(tabs[i]);
            // Idling lets each tab switch finish before the title and shown fragment are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[i], title.getText().toString());
            assertSame(screens[i], shownTab(activity).getClass());
        }
        navigation.setSelectedItemId(R.id.navigation_life);
        assertEquals("生活", title.getText().toString());
        title.performClick();
        Intent cities = started(activity);
        assertEquals("11", cities.getStringExtra("style"));
        // The city result is delivered by hand with code 2 and a city extra, the same pair the
        // city list returns.
        shadowOf(activity).receiveResult(cities, 2, new Intent().putExtra("city", "上海"));
        // The newest complex request must carry the chosen city as gtitle, and the life tab must
        // still show DoctorFragmentTableLayoutItem.
        waitUntil(() -> "上海".equals(server.received("complex").get(server.received("complex").size() - 1).get("gtitle")));
        assertSame(DoctorFragmentTableLayoutItem.class, shownTab(activity).getClass());
    }

    @Test
    public void aLocationFixSubmitsTheStatisticsAndStoresTheKeywords() {
        // All five permissions are granted before launch so the location path can run.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        start();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(121.5);
        fix.setLatitude(31.25);
        // The fix goes through the shadow LocationManager to the listeners registered with it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Four stored keywords mark the end of the flow, after which the statistics request and
        // keytime are read.
        waitUntil(() -> DatabaseAdapter.getIntance(app).queryInfo().size() == 4);
        Map<String, String> sent = server.received("statistical").get(0);
        // The latitude is expected under the key altitude, as the request names it.
        assertEquals("121.5 31.25", sent.get("longitude") + " " + sent.get("altitude"));
        assertEquals("[癫痫, 头痛, 失眠, 儿童发热]", DatabaseAdapter.getIntance(app).queryInfo().toString());
        assertEquals("20261201", app.getProperty("keytime"));
    }

    @Test
    public void loggedOutTheSidebarAsksToLogInAndALoginShowsTheUser() {
        MainActivity activity = start();
        // Logged out, the head image click must show a dialog.
        activity.headIv.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        activity.homeSidebarNameTv.performClick();
        // The ortherbtnemil button is reached through the static LoginMyView.CustomView, and its
        // click starts the login screen.
        LoginMyView.CustomView.findViewById(R.id.ortherbtnemil).performClick();
        Intent toLogin = started(activity);
        // The login screen is built from the captured intent, so it runs as the screen the main
        // activity started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.login_phone_et)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_pwd_et)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        waitUntil(login::isFinishing);
        // The two activities are built separately, so the login's result code is passed back by
        // hand through receiveResult. The sidebar must then show the name.
        shadowOf(activity).receiveResult(toLogin, shadowOf(login).getResultCode(), null);
        assertEquals("测试用户", activity.homeSidebarNameTv.getText().toString());
        // The avatar is awaited separately because its drawable is set after the name.
        waitUntil(() -> activity.headIv.getDrawable() != null);
    }

    @Test
    public void loggedInRenameAndPasswordChangeReachTheServer() {
        logIn();
        MainActivity activity = start();
        activity.homeSidebarNameTv.performClick();
        // Logged in, the name click opens a one-field rename dialog. The new name must show in the
        // sidebar and be saved.
        answer("小王");
        waitUntil(() -> "小王".equals(activity.homeSidebarNameTv.getText().toString()));
        assertEquals("小王", app.getLoginInfo().getUname());

        drawer(activity, R.id.nav_editname);
        answer("小李");
        waitUntil(() -> "小李".equals(app.getLoginInfo().getUname()));

        drawer(activity, R.id.nav_lock);
        // The first attempt uses a wrong old password and only its request is awaited. The second
        // attempt with 123456 must update the saved password.
        answer("000000", "abcdef");
        waitUntil(() -> server.received("changepwd").size() == 1);
        drawer(activity, R.id.nav_lock);
        answer("123456", "abcdef");
        waitUntil(() -> "abcdef".equals(app.getLoginInfo().getUpwd()));
        // The two changepwd requests are recorded in order, each with the old password it was sent
        // with.
        assertEquals("000000 123456", server.received("changepwd").get(0).get("oldpwd") + " " + server.received("changepwd").get(1).get("oldpwd"));
    }

    @Test
    public void theDrawerOpensAvatarsCollectionAndUpdateCheck() {
        logIn();
        MainActivity activity = start();
        // Logged in, the head image starts the avatar grid instead of showing the dialog.
        activity.headIv.performClick();
        assertEquals(HeadPicGvActivity.class.getName(), started(activity).getComponent().getClassName());
        drawer(activity, R.id.nav_star);
        Intent collect = started(activity);
        assertEquals(MycollectActivity.class.getName(), collect.getComponent().getClassName());
        assertEquals("我的收藏", collect.getStringExtra("categorygtitle"));
        drawer(activity, R.id.nav_system_update_alt);
        // The update check answers through the server, so the test waits for an alert whose title
        // starts with 发现新版本.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().startsWith("发现新版本"));
    }

    @Test
    public void exitTakesTwoPresses() {
        MainActivity activity = start();
        drawer(activity, R.id.nav_exit_to_app);
        // The first exit press only shows a toast and leaves the activity running. The second
        // press finishes it.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        drawer(activity, R.id.nav_exit_to_app);
        assertTrue(activity.isFinishing());

        // Logged in, two presses lead to a confirm dialog. Its positive button, once the looper is
        // idled, must clear the saved uid and finish.
        logIn();
        MainActivity loggedIn = start();
        drawer(loggedIn, R.id.nav_exit_to_app);
        drawer(loggedIn, R.id.nav_exit_to_app);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", app.getLoginInfo().getUid());
        assertTrue(loggedIn.isFinishing());
    }

    @Test
    public void aPushMessageReachesTheReceiver() {
        start();
        // The broadcast carries a message and JSON extras. The receiver must write one log entry
        // under the app tag with both, in the exact format checked below.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "明天门诊停诊").putExtra(JPushInterface.EXTRA_EXTRA, "{\"did\":\"d1\"}"));
        waitUntil(() -> !ShadowLog.getLogsForTag("com.sollevik.dianxianhaoyisheng").isEmpty());
        assertEquals("MessageReceiver==message : 明天门诊停诊\nextras : {\"did\":\"d1\"}\n",
                ShadowLog.getLogsForTag("com.sollevik.dianxianhaoyisheng").get(0).msg);
    }

    @Test
    public void everyRowOfTheMinePageOpensItsScreen() {
        MainActivity activity = openTab(R.id.navigation_mine);
        ListView rows = activity.findViewById(R.id.personal_lv);
        StringBuilder opened = new StringBuilder();
        // Every row is clicked in order and its started screen is recorded by style extra, or by
        // short class name if it has none. The expected text shows rows 0 to 5 giving styles 15 to
        // 20, row 6 the collection screen and row 7 style 14.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            rows.performItemClick(null, i, i);
            Intent started = started(activity);
            opened.append(started.hasExtra("style") ? started.getStringExtra("style") : started.getComponent().getShortClassName()).append(' ');
        }
        assertEquals("15 16 17 18 19 20 .ui.activity.MycollectActivity 14", opened.toString().trim());
    }
}
