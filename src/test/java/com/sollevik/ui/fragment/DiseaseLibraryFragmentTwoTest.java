/*
 * Checks that the hospital info screen, style 19, shows the address, the phone, and base_url
 * followed by web, on three lines of one text view.
 */
package com.sollevik.ui.fragment;

import android.app.Activity;
import android.widget.TextView;

import com.sollevik.R;
import com.sollevik.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DiseaseLibraryFragmentTwoTest extends ServerTest {

    @Test
    public void showsTheHospitalInfo() {
        final Activity activity = openStyle("19", "医院信息", "");
        waitUntil(() -> activity.findViewById(R.id.hospital_info_tv) != null);
        assertEquals("北京市海淀区健康路1号\n010-12345678\n" + app.getString(R.string.base_url) + "web",
                ((TextView) activity.findViewById(R.id.hospital_info_tv)).getText().toString());
    }
}
