package com.sollevik;

import android.os.Looper;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.sollevik.ui.activity.DetailActivity;

import com.sollevik.application.MyApplication;
import com.sollevik.bean.ActivityGoto;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sollevik.ui.activity.MainActivity;
import com.sollevik.ui.activity.StyleActivity;
import com.sollevik.ui.activity.WebViewActivity;
import com.sollevik.ui.fragment.MyCardBagFragment;
import com.sollevik.ui.fragment.VideoDouYinFragment;
import com.sollevik.ui.fragment.DoctorDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.ServerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the server stand-in, started in this JVM on the port of the base_url setting
 * and reset before each test. Every test keeps this one Robolectric configuration, so that all run in
 * one sandbox and share the one server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class ServerTest {
    protected ServerStandIn server;
    protected MyApplication app;

    @Before
    public void startServer() {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        VideoDouYinFragment.appContext = app;
        DoctorDetailFragment.appContext = app;
        MyCardBagFragment.appContext = app;
        MainActivity.appContext = app;
        server = ServerStandIn.startOnce(URI.create(app.getString(R.string.base_url)).getPort());
        server.reset();
    }

    /**
     * Lets the screens finish the layout they asked for while the app is still there, so that none
     * of it runs into the next test.
     */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Runs the main looper until the condition holds (answers arrive from the io threads).
     */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * MainActivity as the app starts it, switched to the tab of the bottom bar's item.
     */
    protected static MainActivity openTab(int itemId) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(itemId);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Destroys the fragment's view and builds it again on the same instance, as a return from the back stack does.
     */
    protected static void rebuildView(Fragment fragment) {
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getParentFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    /**
     * The tab MainActivity shows (it hides the others).
     */
    protected static Fragment shownTab(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Opens the screen of a style code as ActivityGoto does from an activity, and returns the activity it started, set up.
     */
    protected Activity openStyle(String style, String title, String id) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityGoto.style(from, style, title, id);
        Intent started = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> host = started.getComponent().getClassName().equals(StyleActivity.class.getName())
                ? StyleActivity.class : WebViewActivity.class;
        return Robolectric.buildActivity(host, started).setup().get();
    }

    /**
     * Scrolls the list to the row at position and returns the row's view once it is laid out.
     */
    protected static View row(final RecyclerView list, final int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A finger pulls the list at its end (up: load more) or at its top (down: refresh) and lets go over its refresh layout.
     */
    protected static void pull(RecyclerView list, boolean up) {
        list.scrollToPosition(up ? list.getAdapter().getItemCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = (View) list.getParent();
        float y = up ? 100 : 500;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts how often the list's data change from now on (each answer the list takes in is one change).
     */
    protected static int[] changes(RecyclerView list) {
        final int[] changes = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        return changes;
    }

    /**
     * The aids of the articles an ArticleItem list holds, each read from the DetailActivity its row opens.
     */
    protected String aids(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder aids = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            row.itemView.performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
            aids.append(started.getStringExtra("aid")).append(' ');
        }
        return aids.toString().trim();
    }
}
