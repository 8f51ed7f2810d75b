package net.talvezo.aw.watchface;

import android.preference.Preference;

import net.talvezo.aw.watchface.exchange.data.WearSettings;

/**
 * Writes a changed preference's value into the watch's state and sends the state to the watch.
 */
abstract class SettingChangeListener implements Preference.OnPreferenceChangeListener
{
	final WatchFacePreferenceActivity activity;

	SettingChangeListener(WatchFacePreferenceActivity activity)
	{
		this.activity = activity;
	}

	abstract void apply(WearSettings settings, Preference preference, String value);

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue)
	{
		apply(activity.wearState, preference, String.valueOf(newValue));
		activity.sendWatchFaceSettings();
		return true;
	}
}
