/*
 * Carries the watch's state between the two ends as a WearMessage. toMessage writes each field
 * under a fixed snake_case key and fromMessage reads the same keys back, with the offered face
 * items nested as a message under extras. Both WatchSideReceiver's reply and the phone's settings
 * message go through this pair, so a key renamed in one method must be renamed in the other.
 */
package net.talvezo.aw.watchface.exchange.data;

import net.talvezo.aw.intent_conn.message.WearMessage;

/**
 * The watch's state and settings as the phone shows and changes them.
 */
public class WearSettings
{
	public String nodeName;
	public int screenLifeTime;
	public int cardPeekMode;
	public int cardPeekOpacityMode;
	public int ambientPeekMode;
	public int brightness;
	public int colorModeBrightness;
	public int dimmedModeBrightness;
	/**
	 * Empty until set; fromMessage replaces these with whatever the message holds.
	 */
	public String watchFaceNames = "";
	public String watchFaceValues = "";
	public String selectedWatchFace;
	public String timeZone;
	public WearMessage extras = new WearMessage();

	public WearMessage toMessage()
	{
		return new WearMessage()
				.putString("node_name", nodeName)
				.putInt("screen_life_time", screenLifeTime)
				.putInt("card_peek_mode", cardPeekMode)
				.putInt("card_peek_opacity_mode", cardPeekOpacityMode)
				.putInt("ambient_peek_mode", ambientPeekMode)
				.putInt("brightness", brightness)
				.putInt("color_mode_brightness", colorModeBrightness)
				.putInt("dimmed_mode_brightness", dimmedModeBrightness)
				.putString("watch_face_names", watchFaceNames)
				.putString("watch_face_values", watchFaceValues)
				.putString("selected_watch_face", selectedWatchFace)
				.putString("time_zone", timeZone)
				.putMessage("extras", extras);
	}

	public static WearSettings fromMessage(WearMessage message)
	{
		WearSettings settings = new WearSettings();
		settings.nodeName = message.getString("node_name");
		// An int missing from the message reads as 0, so a message without brightness yields 0,
		// not the watch's default of 100.
		settings.screenLifeTime = message.getInt("screen_life_time", 0);
		settings.cardPeekMode = message.getInt("card_peek_mode", 0);
		settings.cardPeekOpacityMode = message.getInt("card_peek_opacity_mode", 0);
		settings.ambientPeekMode = message.getInt("ambient_peek_mode", 0);
		settings.brightness = message.getInt("brightness", 0);
		settings.colorModeBrightness = message.getInt("color_mode_brightness", 0);
		settings.dimmedModeBrightness = message.getInt("dimmed_mode_brightness", 0);
		settings.watchFaceNames = message.getString("watch_face_names");
		settings.watchFaceValues = message.getString("watch_face_values");
		settings.selectedWatchFace = message.getString("selected_watch_face");
		settings.timeZone = message.getString("time_zone");
		// Replaces the field's fresh empty message with the nested one.
		settings.extras = message.getMessage("extras");
		return settings;
	}
}
