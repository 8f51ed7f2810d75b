package net.talvezo.aw.watchface.exchange;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * The watch half of the link: answers the phone's requests with the watch's state and stores the
 * settings the phone sends.
 */
public class WatchSideReceiver extends BroadcastReceiver {
    public static final String TIME_ZONE = "time_zone";

    public static SharedPreferences getSettings(Context context) {
        return context.getSharedPreferences("watch_settings", Context.MODE_PRIVATE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
