/*
 * Opens the store page of the package named by a string resource, which is read at click time, and
 * reports the click handled.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

import net.talvezo.aw.watchface.af05.R;

class WatchFaceShopListener implements Preference.OnPreferenceClickListener
{
	final WatchFacePreferenceActivity activity;

	WatchFaceShopListener(WatchFacePreferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		activity.openMarketDetails(activity.getString(R.string.preference_watch_face_shop_package));
		return true;
	}
}
