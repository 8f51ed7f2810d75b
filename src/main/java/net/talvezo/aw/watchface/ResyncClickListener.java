/*
 * Resends the watch faces on click, the same call that a new connection and the periodic sync
 * make, and reports the click handled.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

class ResyncClickListener implements Preference.OnPreferenceClickListener
{
	final WatchFacePreferenceActivity activity;

	ResyncClickListener(WatchFacePreferenceActivity activity, Preference preference)
	{
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		activity.sendWatchFaces();
		return true;
	}
}
