/*
 * Opens the store page of the Wear companion app, the same package InstalledApps looks for, and
 * reports the click handled.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

class WearAppClickListener implements Preference.OnPreferenceClickListener
{
	final WatchFacePreferenceActivity activity;

	WearAppClickListener(WatchFacePreferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		activity.openMarketDetails(InstalledApps.WEAR_PACKAGE);
		return true;
	}
}
