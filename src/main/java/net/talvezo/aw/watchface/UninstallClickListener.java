/*
 * Passes the click to the screen's uninstallApp action and returns true, so the click counts as
 * handled.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

class UninstallClickListener implements Preference.OnPreferenceClickListener
{
	final WatchFacePreferenceActivity activity;

	UninstallClickListener(WatchFacePreferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		activity.uninstallApp();
		return true;
	}
}
