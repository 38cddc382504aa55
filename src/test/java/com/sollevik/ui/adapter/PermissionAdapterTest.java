/*
 * Runs PermissionAdapter's storage and location requests against a plain activity and records in
 * answers which callback fires. Storage permissions that are already held give "get" without any
 * request. A location request answered with one grant and one denial gives "lost".
 */
package com.sollevik.ui.adapter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.sollevik.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PermissionAdapterTest extends ServerTest {
    /**
     * Each callback appends one entry, so comparing the whole list checks both which callback
     * fired and that it fired exactly once.
     */
    private final List<String> answers = new ArrayList<>();
    private final PermissionAdapter.PermissionVerifyCallBack callBack = new PermissionAdapter.PermissionVerifyCallBack() {
        @Override
        public void onPermissionGet() {
            answers.add("get");
        }

        @Override
        public void onPermissionLost() {
            answers.add("lost");
        }
    };
    /**
     * JUnit creates a new instance per test method, so answers and activity start fresh in each
     * test.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void heldPermissionIsGotWithoutAsking() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PermissionAdapter.getInstance(activity).requestStoragePermission(callBack);
        // Idling runs anything the adapter posted, and a null last request shows that no
        // permission dialog was asked for.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(Arrays.asList("get"), answers);
    }

    @Test
    public void oneRefusedPermissionOfTheGroupIsLost() {
        // Denying both location permissions makes the adapter issue a request, captured below with
        // its code and permission list.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PermissionAdapter.getInstance(activity).requestLocationPermission(callBack);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                asked.requestedPermissions);
        // The request's own code and permissions are fed back with fine granted and coarse denied.
        // One denial in the group is enough for onPermissionLost.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(Arrays.asList("lost"), answers);
    }
}
