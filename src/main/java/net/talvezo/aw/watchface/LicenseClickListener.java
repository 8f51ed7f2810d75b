/*
 * Shows dialog 1, the id that LicenseDialogListener dismisses, and reports the click handled.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

class LicenseClickListener implements Preference.OnPreferenceClickListener
{
	final WatchFacePreferenceActivity activity;

	LicenseClickListener(WatchFacePreferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		activity.showDialog(1);
		return true;
	}
}
