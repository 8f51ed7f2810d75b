package net.talvezo.engine.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Takes the weather provider's broadcast into the readings.
 */
public class WeatherReceiver extends BroadcastReceiver {
    public static final String ACTION = "net.talvezo.aw.watchface.ACTION_WEATHER_UPDATE";

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
