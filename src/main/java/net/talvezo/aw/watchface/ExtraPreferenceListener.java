/*
 * Stores a face-specific setting in the state's extras as its key plus "_value", the same entry
 * the colour pickers read and write.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

import net.talvezo.aw.watchface.exchange.data.WearSettings;

class ExtraPreferenceListener extends SettingChangeListener
{
	ExtraPreferenceListener(WatchFacePreferenceActivity activity)
	{
		super(activity);
	}

	@Override
	void apply(WearSettings settings, Preference preference, String value)
	{
		settings.extras.putString(preference.getKey() + "_value", value);
	}
}
