/*
 * Decodes each broadcast on ACTION, the action WatchSideReceiver replies with, into WearSettings
 * and passes it to the subclass's onSettings, which decides what to do with the watch's state.
 */
package net.talvezo.aw.watchface.exchange;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.talvezo.aw.intent_conn.message.WearMessage;
import net.talvezo.aw.watchface.exchange.data.WearSettings;

/**
 * Receives the watch's state on ACTION_WATCH_FACE_EXCHANGE and hands it on.
 */
public abstract class ExchangeReceiver extends BroadcastReceiver
{
	public static final String ACTION = "net.talvezo.aw.watchface.protocol.ACTION_WATCH_FACE_EXCHANGE";

	@Override
	public void onReceive(Context context, Intent intent)
	{
		onSettings(WearSettings.fromMessage(WearMessage.fromIntent(intent)));
	}

	public abstract void onSettings(WearSettings settings);
}
