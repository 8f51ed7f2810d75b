/*
 * Opens the store page of the Google Play services package on click and reports the click handled.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

class GmsClickListener implements Preference.OnPreferenceClickListener
{
	final WatchFacePreferenceActivity activity;

	GmsClickListener(WatchFacePreferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		activity.openMarketDetails(InstalledApps.GMS_PACKAGE);
		return true;
	}
}
