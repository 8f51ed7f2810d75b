package net.talvezo.aw.watchface;

import android.content.Context;

import net.talvezo.aw.intent_conn.message.WearMessage;
import net.talvezo.aw.watchface.exchange.data.WearSettings;

/**
 * The messages the phone sends to the watch.
 */
public class WearMessages {

	public static WearMessage createRequestMessage(Context context)
	{
		return null; // TODO
	}

	public static WearMessage createSettingsMessage(Context context, WearSettings settings)
	{
		return null; // TODO
	}

	public static WearMessage createCommandMessage(Context context, String command)
	{
		return null; // TODO
	}
}
