/*
 * Requests a set of runtime permissions through the activity's ActivityResultRegistry and reports
 * through PermissionVerifyCallBack whether every one was granted. A single shared instance holds
 * the activity most recently passed to getInstance, so that call must come before any request
 * method. Each request registers a new launcher under a fresh key, launches it, and unregisters it
 * when the result arrives.
 */
package com.sollevik.ui.adapter;

import android.Manifest;
import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Map;

/**
 * Asks for a group of permissions and calls back whether all of them are held. Permissions held
 * already are answered at once; the others are asked through the activity, whose answer comes back
 * through its result registry.
 */
public class PermissionAdapter {
    private static final PermissionAdapter instance = new PermissionAdapter();
    /**
     * Counts registrations so every key is unique: the first is "permission1" and the next
     * "permission2".
     */
    private static int requests;
    private Activity activity;

    public static PermissionAdapter getInstance(Activity activity) {
        // This overwrites the activity for every user of the shared instance, and the next request
        // uses the activity passed last.
        instance.activity = activity;
        return instance;
    }

    public void requestStoragePermission(PermissionVerifyCallBack callBack) {
        request(callBack, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public void requestLocationPermission(PermissionVerifyCallBack callBack) {
        request(callBack, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public void requestPhonePermission(PermissionVerifyCallBack callBack) {
        request(callBack, Manifest.permission.READ_PHONE_STATE);
    }

    private void request(final PermissionVerifyCallBack callBack, String... permissions) {
        // A one-element array lets the anonymous callback reach the launcher, which is assigned
        // only after register returns.
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // The activity must be a ComponentActivity or this cast throws ClassCastException.
        // Registering through the registry without a lifecycle owner, unlike
        // registerForActivityResult, also works after the activity has started.
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("permission" + (++requests),
                new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> granted) {
                        // Unregistering on the first result makes the registry drop both the key
                        // and the callback.
                        launcher[0].unregister();
                        // An empty map, or any false value, counts as lost: {FINE: true, COARSE:
                        // false} calls onPermissionLost.
                        if (!granted.isEmpty() && !granted.containsValue(false)) {
                            callBack.onPermissionGet();
                        } else {
                            callBack.onPermissionLost();
                        }
                    }
                });
        launcher[0].launch(permissions);
    }

    public interface PermissionVerifyCallBack {
        void onPermissionGet();

        void onPermissionLost();
    }
}
