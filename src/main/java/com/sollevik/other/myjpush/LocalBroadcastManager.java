/*
 * In-process publish/subscribe for intents. Receivers register with an IntentFilter in an
 * insertion-ordered map. sendBroadcast posts a task to the main looper, and that task matches the
 * intent against every filter and calls onReceive on each match. Registration and matching share
 * the instance lock, while onReceive runs outside it on a copied list, so a receiver can register
 * or unregister from its own callback.
 */
package com.sollevik.other.myjpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Broadcasts that stay inside the app: each one reaches, on the main thread, the receivers
 * registered here whose filter matches it.
 */
public class LocalBroadcastManager {
    private static LocalBroadcastManager instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();

    private LocalBroadcastManager(Context context) {
        this.context = context;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        // A fresh instance with no receivers replaces the old one whenever the application context
        // differs. Comparing against getApplicationContext lets callers pass any Activity or
        // Service context.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Registering the same receiver again replaces its filter rather than adding a second
        // entry.
        receivers.put(receiver, filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    public void sendBroadcast(final Intent intent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<BroadcastReceiver> matching = new ArrayList<>();
                synchronized (LocalBroadcastManager.this) {
                    for (Map.Entry<BroadcastReceiver, IntentFilter> entry : receivers.entrySet()) {
                        // IntentFilter.match returns a negative value when the intent does not
                        // match; the content resolver lets the filter resolve the intent's data
                        // type.
                        if (entry.getValue().match(context.getContentResolver(), intent, false, "LocalBroadcastManager") >= 0) {
                            matching.add(entry.getKey());
                        }
                    }
                }
                for (BroadcastReceiver receiver : matching) {
                    receiver.onReceive(context, intent);
                }
            }
        });
    }
}
