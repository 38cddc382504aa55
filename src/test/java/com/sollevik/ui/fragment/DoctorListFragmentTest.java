/*
 * Checks the doctor list on MainActivity's message tab. Pulling up requests pageNo 2, pulling down
 * starts over at 1, a failed pull-up retries the same page, and a rebuilt view starts again at 1.
 * A row tap starts the doctor page, style 21, and the row's button starts the appointment screen,
 * style 22, both with that row's doctor id. messageTab waits for three rows, so every test begins
 * with page 1 already received.
 */
package com.sollevik.ui.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sollevik.R;
import com.sollevik.ServerTest;
import com.sollevik.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;

import standin.ServerStandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DoctorListFragmentTest extends ServerTest {

    /**
     * The message tab, once its first page is shown.
     */
    private MainActivity messageTab() {
        MainActivity activity = openTab(R.id.navigation_message);
        final RecyclerView list = shownTab(activity).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 3);
        return activity;
    }

    @Test
    public void pullUpAsksTheNextPageAndPullDownStartsAgain() {
        MainActivity activity = messageTab();
        final RecyclerView list = shownTab(activity).getView().findViewById(R.id.recyclerView);
        pull(list, true);
        waitUntil(() -> server.received("doctorlist").size() == 2);
        pull(list, false);
        waitUntil(() -> server.received("doctorlist").size() == 3);
        waitUntil(() -> list.getChildCount() == 3);
        assertEquals("2", server.received("doctorlist").get(1).get("pageNo"));
        assertEquals("1", server.received("doctorlist").get(2).get("pageNo"));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedPullUpAsksTheSamePageAgain() {
        final RecyclerView list = shownTab(messageTab()).getView().findViewById(R.id.recyclerView);
        // With the server stopped, the pull-up fails and the network error toast shows.
        server.stop();
        pull(list, true);
        waitUntil(() -> app.getString(R.string.error_network).equals(ShadowToast.getTextOfLatestToast()));
        // A new server on base_url's port starts with no recorded requests. The retry is therefore
        // at index 0, and it must ask pageNo 2 again, which shows the failure did not advance the
        // page.
        server = ServerStandIn.startOnce(URI.create(app.getString(R.string.base_url)).getPort());
        pull(list, true);
        waitUntil(() -> server.received("doctorlist").size() == 1);
        assertEquals("2", server.received("doctorlist").get(0).get("pageNo"));
    }

    @Test
    public void aRebuiltViewStartsAgainAtPageOne() {
        Fragment tab = shownTab(messageTab());
        pull((RecyclerView) tab.getView().findViewById(R.id.recyclerView), true);
        waitUntil(() -> server.received("doctorlist").size() == 2);
        // Page 2 was asked before the rebuild. Request 3 asking pageNo 1 therefore shows that the
        // page counter resets with the view.
        rebuildView(tab);
        waitUntil(() -> server.received("doctorlist").size() == 3);
        assertEquals("1", server.received("doctorlist").get(2).get("pageNo"));
    }

    @Test
    public void aRowOpensTheDoctorAndItsButtonTheAppointment() {
        MainActivity activity = messageTab();
        RecyclerView list = shownTab(activity).getView().findViewById(R.id.recyclerView);
        list.getChildAt(1).performClick();
        // Both intents are read before asserting, because each getNextStartedActivity call
        // consumes one started screen, in order.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        list.getChildAt(1).findViewById(R.id.doctor_item_appointment_btn).performClick();
        Intent appointment = shadowOf(activity).getNextStartedActivity();
        assertEquals("21", detail.getStringExtra("style"));
        assertEquals("d2", detail.getStringExtra("aid"));
        assertEquals("22", appointment.getStringExtra("style"));
        assertEquals("d2", appointment.getStringExtra("aid"));
    }
}
