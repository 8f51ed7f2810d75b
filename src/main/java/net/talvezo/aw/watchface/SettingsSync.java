package net.talvezo.aw.watchface;

import android.os.Handler;

/**
 * While the screen is shown, asks the watch for its state every minute, so that the screen follows
 * changes made on the watch.
 */
class SettingsSync implements Runnable
{
	static final long INTERVAL_MILLIS = 60000;

	final WatchFacePreferenceActivity activity;
	Handler handler;

	SettingsSync(WatchFacePreferenceActivity activity)
	{
		this.activity = activity;
	}

	void load()
	{
		handler = new Handler(activity.getMainLooper());
	}

	void start()
	{
		handler.postDelayed(this, INTERVAL_MILLIS);
	}

	void stop()
	{
		handler.removeCallbacks(this);
	}

	@Override
	public void run()
	{
		activity.sendWatchFaces();
		handler.postDelayed(this, INTERVAL_MILLIS);
	}
}
