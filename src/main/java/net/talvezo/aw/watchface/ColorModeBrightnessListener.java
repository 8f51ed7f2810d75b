/*
 * Parses the chosen colour-mode brightness as an integer into the watch state; the base class then
 * sends the state to the watch.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

import net.talvezo.aw.watchface.exchange.data.WearSettings;

class ColorModeBrightnessListener extends SettingChangeListener
{
	ColorModeBrightnessListener(WatchFacePreferenceActivity activity)
	{
		super(activity);
	}

	@Override
	void apply(WearSettings settings, Preference preference, String value)
	{
		settings.colorModeBrightness = Integer.parseInt(value);
	}
}
