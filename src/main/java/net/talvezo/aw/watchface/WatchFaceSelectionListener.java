/*
 * Stores the chosen value as the selected watch face in the watch state; the base class then sends
 * the state to the watch.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

import net.talvezo.aw.watchface.exchange.data.WearSettings;

class WatchFaceSelectionListener extends SettingChangeListener
{
	WatchFaceSelectionListener(WatchFacePreferenceActivity activity)
	{
		super(activity);
	}

	@Override
	void apply(WearSettings settings, Preference preference, String value)
	{
		settings.selectedWatchFace = value;
	}
}
