/*
 * Parses the chosen brightness as an integer into the watch state; the base class then sends the
 * state to the watch.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

import net.talvezo.aw.watchface.exchange.data.WearSettings;

class BrightnessListener extends SettingChangeListener
{
	BrightnessListener(WatchFacePreferenceActivity activity)
	{
		super(activity);
	}

	@Override
	void apply(WearSettings settings, Preference preference, String value)
	{
		settings.brightness = Integer.parseInt(value);
	}
}
