/*
 * Parses the chosen screen lifetime as an integer into the watch state; the base class then sends
 * it to the watch.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

import net.talvezo.aw.watchface.exchange.data.WearSettings;

class LifeTimeChangeListener extends SettingChangeListener
{
	LifeTimeChangeListener(WatchFacePreferenceActivity activity)
	{
		super(activity);
	}

	@Override
	void apply(WearSettings settings, Preference preference, String value)
	{
		settings.screenLifeTime = Integer.parseInt(value);
	}
}
