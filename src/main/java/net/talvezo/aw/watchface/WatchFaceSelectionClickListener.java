/*
 * Builds a command message with WearMessages asking the watch to open its watch face selection and
 * sends it as a broadcast; nothing here waits for a reply.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

class WatchFaceSelectionClickListener implements Preference.OnPreferenceClickListener
{
	final WatchFacePreferenceActivity activity;

	WatchFaceSelectionClickListener(WatchFacePreferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		activity.wearConnection.send(WearMessages.createCommandMessage(activity, WearMessages.COMMAND_OPEN_WATCH_FACE_SELECTION));
		return true;
	}
}
