/*
 * Relays JPush custom messages. When an ACTION_MESSAGE_RECEIVED intent arrives while
 * MainActivity.isForeground is set, its message and extras strings are copied into a
 * MESSAGE_RECEIVED_ACTION intent and sent through the in-app LocalBroadcastManager. Any other
 * action, or any message while that flag is false, is dropped.
 */
package com.sollevik.other.myjpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.sollevik.ui.activity.MainActivity;

/**
 * Hands a custom push message to MainActivity while it is in front.
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()) && MainActivity.isForeground) {
            Intent msgIntent = new Intent(MainActivity.MESSAGE_RECEIVED_ACTION);
            msgIntent.putExtra(MainActivity.KEY_MESSAGE, intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
            msgIntent.putExtra(MainActivity.KEY_EXTRAS, intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}
