/*
 * Builds a command message with WearMessages asking the watch to open its watch settings, sends it
 * over the connection, and reports the click handled.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

class WatchSettingClickListener implements Preference.OnPreferenceClickListener
{
	final WatchFacePreferenceActivity activity;

	WatchSettingClickListener(WatchFacePreferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		activity.wearConnection.send(WearMessages.createCommandMessage(activity, WearMessages.COMMAND_OPEN_WATCH_SETTING));
		return true;
	}
}
