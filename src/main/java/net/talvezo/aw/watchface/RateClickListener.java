/*
 * Hands the click to the screen's rateApp action and returns true, so the click counts as handled.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

class RateClickListener implements Preference.OnPreferenceClickListener
{
	final WatchFacePreferenceActivity activity;

	RateClickListener(WatchFacePreferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		activity.rateApp();
		return true;
	}
}
