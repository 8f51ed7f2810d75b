/*
 * Looks up the two preferences that act on the watch once, then rewrites their summaries with the
 * watch's node name whenever a device is reported.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

import net.talvezo.aw.watchface.af05.R;

/**
 * Names the connected watch in the preferences that act on it.
 */
class FaceHelper
{
	final WatchFacePreferenceActivity activity;
	Preference faceSelection;
	Preference watchSetting;

	FaceHelper(WatchFacePreferenceActivity activity)
	{
		this.activity = activity;
	}

	void initialize()
	{
		faceSelection = activity.findPreference(activity.getText(R.string.preference_wear_open_watchface_selection_key));
		watchSetting = activity.findPreference(activity.getText(R.string.preference_wear_open_watch_setting_key));
	}

	/**
	 * initialize must run first: both preferences are found there and are used here without a null
	 * check.
	 */
	void updateForDevice(String nodeName)
	{
		faceSelection.setSummary(activity.stringFormatter.format(R.string.preference_wear_open_watchface_selection_summary, nodeName));
		watchSetting.setSummary(activity.stringFormatter.format(R.string.preference_wear_open_watch_setting_summary, nodeName));
	}
}
