/*
 * Passes link events to the screen: a new connection sends the watch faces, and a lost one marks
 * the watch as disconnected.
 */
package net.talvezo.aw.watchface;

import net.talvezo.aw.intent_conn.ConnectionListener;

class ConnectionCallback implements ConnectionListener
{
	final WatchFacePreferenceActivity activity;

	ConnectionCallback(WatchFacePreferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onConnected()
	{
		activity.sendWatchFaces();
	}

	@Override
	public void onConnectionLost()
	{
		activity.setWearDisconnected();
	}
}
