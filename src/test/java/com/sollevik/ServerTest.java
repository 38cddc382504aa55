package com.sollevik;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sollevik.application.MyApplication;
import com.sollevik.ui.fragment.VideoDouYinFragment;
import com.sollevik.ui.fragment.DoctorDetailFragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.util.concurrent.Callable;

import standin.ServerStandIn;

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
        server = ServerStandIn.startOnce(URI.create(app.getString(R.string.base_url)).getPort());
        server.reset();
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
     * Drags a finger dy pixels from the middle of the view (down: dy > 0) and lifts it, as a user pulls a list.
     */
    protected static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /**
     * Scrolls the list to the row at position and returns the row's view once it is laid out.
     */
    protected static View row(final RecyclerView list, final int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
