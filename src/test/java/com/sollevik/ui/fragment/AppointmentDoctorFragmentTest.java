/*
 * Opens the appointment screen, style 22, for doctor d3. Checks that it shows the same header as
 * the doctor page and that it asked doctordetail with aid d3.
 */
package com.sollevik.ui.fragment;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.sollevik.R;
import com.sollevik.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AppointmentDoctorFragmentTest extends ServerTest {

    @Test
    public void showsTheSameDoctor() {
        Activity activity = openStyle("22", "预约挂号", "d3");
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("赵医生主治医师示例第三医院神经内科4.7耐心细致", DoctorDetailFragmentTest.header(list));
        assertEquals("d3", server.received("doctordetail").get(0).get("aid"));
    }
}
