/*
 * Receives settings from the watch through the exchange receiver and hands each received set to
 * the screen to update its copy of the state.
 */
package net.talvezo.aw.watchface;

import net.talvezo.aw.watchface.exchange.ExchangeReceiver;
import net.talvezo.aw.watchface.exchange.data.WearSettings;

class ExchangeReceiverListener extends ExchangeReceiver
{
	final WatchFacePreferenceActivity activity;

	ExchangeReceiverListener(WatchFacePreferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSettings(WearSettings settings)
	{
		activity.updateWearState(settings);
	}
}
