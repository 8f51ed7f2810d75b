/*
 * Asks the screen to refresh its version summaries when clicked, and reports the click handled.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

class VersionClickListener implements Preference.OnPreferenceClickListener
{
	final WatchFacePreferenceActivity activity;

	VersionClickListener(WatchFacePreferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		activity.updateVersionSummaries();
		return true;
	}
}
