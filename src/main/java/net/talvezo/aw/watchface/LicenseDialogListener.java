/*
 * Any button on the dialog dismisses dialog 1, the id that LicenseClickListener shows.
 */
package net.talvezo.aw.watchface;

import android.content.DialogInterface;

class LicenseDialogListener implements DialogInterface.OnClickListener
{
	final WatchFacePreferenceActivity activity;

	LicenseDialogListener(WatchFacePreferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.dismissDialog(1);
	}
}
