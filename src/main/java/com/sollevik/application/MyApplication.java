/*
 * Sets up process-wide state when the app starts: a static context, the share image path, and the
 * toast and share libraries. The login lives in the "user" preferences file and other settings in
 * "config", each read with "" as default. startSingleLocation picks a provider, registers a
 * LocationClientSingle and keeps it in locationClientSingle. Its onLocationChanged builds an
 * intent with the coordinates, adds province, city and address when the geocoder finds a place,
 * and broadcasts it.
 */
package com.sollevik.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import cn.jiguang.share.android.api.JShareInterface;

import com.hjq.toast.ToastUtils;
import com.sollevik.R;
import com.sollevik.bean.User;
import com.sollevik.constans.Content;

import java.util.List;
import java.util.Locale;

public class MyApplication extends Application {
    /**
     * Filled in onCreate, so getContext gives null only if it is called before the Application
     * object starts.
     */
    private static Context context;
    /**
     * The local picture shared with QQ.
     */
    public static String ImagePath;
    /**
     * The running single location request, null when none runs.
     */
    public static LocationClientSingle locationClientSingle;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        ImagePath = getFilesDir() + "/share.png";
        ToastUtils.init(this);
        JShareInterface.init(this);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Never null: logged out, the uid is "".
     */
    public User getLoginInfo() {
        // Builds a new User on each call from the stored strings; changing that User writes
        // nothing back until saveLoginInfo is called.
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        User user = new User();
        user.setUid(sp.getString("uid", ""));
        user.setUname(sp.getString("uname", ""));
        user.setUpwd(sp.getString("upwd", ""));
        user.setUface(sp.getString("uface", ""));
        user.setUtelphone(sp.getString("utelphone", ""));
        return user;
    }

    public void saveLoginInfo(User user) {
        // commit writes before returning, so a getLoginInfo right after sees the new values; a
        // null field makes putString remove its key, which then reads back as "".
        getSharedPreferences("user", MODE_PRIVATE).edit()
                .putString("uid", user.getUid())
                .putString("uname", user.getUname())
                .putString("upwd", user.getUpwd())
                .putString("uface", user.getUface())
                .putString("utelphone", user.getUtelphone())
                .commit();
    }

    public void setProperty(String key, String value) {
        // A separate file from the login, so saveLoginInfo and setProperty never touch each
        // other's keys.
        getSharedPreferences("config", MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * "" for a key never set.
     */
    public String getProperty(String key) {
        return getSharedPreferences("config", MODE_PRIVATE).getString(key, "");
    }

    /**
     * Whether the app looks for a new version (the check_update setting).
     */
    public boolean isCheckUp() {
        // A resource compiled into the app, so it changes only with a new build, not at run time.
        return getResources().getBoolean(R.bool.check_update);
    }

    /**
     * Asks the device for one location fix; the fix is broadcast as Content.LOCATION_BCR.
     */
    public void startSingleLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        locationClientSingle = new LocationClientSingle(locationManager);
        String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        // Delivered on the main looper, so onLocationChanged runs on the main thread; each call
        // replaces locationClientSingle, so onDestroy reaches only the latest listener.
        locationManager.requestSingleUpdate(provider, locationClientSingle, Looper.getMainLooper());
    }

    public class LocationClientSingle implements LocationListener {
        private final LocationManager locationManager;

        LocationClientSingle(LocationManager locationManager) {
            this.locationManager = locationManager;
        }

        /**
         * Sends the fix with the place the geocoder finds for it; MainActivity reads the latitude
         * under "altitude".
         */
        @Override
        public void onLocationChanged(Location location) {
            Intent intent = new Intent(Content.LOCATION_BCR);
            intent.putExtra("longitude", String.valueOf(location.getLongitude()));
            intent.putExtra("altitude", String.valueOf(location.getLatitude()));
            try {
                // Asks for at most one address; Locale.CHINA sets the language of the names. The
                // geocoder can throw IOException when no service answers, and the catch below
                // absorbs it.
                List<Address> addresses = new Geocoder(MyApplication.this, Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    intent.putExtra("province", address.getAdminArea());
                    intent.putExtra("city", address.getLocality());
                    intent.putExtra("address", address.getAddressLine(0));
                }
            } catch (Exception e) {
                // no place for this fix: the coordinates go alone
            }
            // Sent in every case, so receivers must allow for missing province, city and address
            // extras.
            sendBroadcast(intent);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        public void onDestroy() {
            locationManager.removeUpdates(this);
        }
    }
}
