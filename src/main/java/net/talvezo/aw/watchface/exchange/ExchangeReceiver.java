package net.talvezo.aw.watchface.exchange;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.talvezo.aw.watchface.exchange.data.WearSettings;

/**
 * Receives the watch's state on ACTION_WATCH_FACE_EXCHANGE and hands it on.
 */
public abstract class ExchangeReceiver extends BroadcastReceiver {
    public static final String ACTION = "net.talvezo.aw.watchface.protocol.ACTION_WATCH_FACE_EXCHANGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        // TODO
    }

    public abstract void onSettings(WearSettings settings);
}
