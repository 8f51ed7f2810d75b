/*
 * Parses the chosen ambient peek mode as an integer into the watch state; the base class then
 * sends it to the watch.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

import net.talvezo.aw.watchface.exchange.data.WearSettings;

class CardPeekAmbientListener extends SettingChangeListener
{
	CardPeekAmbientListener(WatchFacePreferenceActivity activity)
	{
		super(activity);
	}

	@Override
	void apply(WearSettings settings, Preference preference, String value)
	{
		settings.ambientPeekMode = Integer.parseInt(value);
	}
}
