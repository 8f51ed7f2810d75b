/*
 * Builds the three kinds of message the phone sends over the link. Each carries its kind under
 * TYPE. A settings message adds that key to the fields WearSettings.toMessage wrote, and a command
 * message also carries its command under COMMAND. WatchSideReceiver reads TYPE to choose between
 * opening a screen, storing settings or only replying with the watch's state.
 */
package net.talvezo.aw.watchface;

import android.content.Context;

import net.talvezo.aw.intent_conn.message.WearMessage;
import net.talvezo.aw.watchface.exchange.data.WearSettings;

/**
 * The messages the phone sends to the watch. TYPE names the kind; a command message names its
 * command under COMMAND.
 */
public class WearMessages
{
	public static final String TYPE = "message_type";
	public static final String TYPE_REQUEST = "request";
	public static final String TYPE_SETTINGS = "settings";
	public static final String TYPE_COMMAND = "command";

	public static final String COMMAND = "command";
	public static final String COMMAND_OPEN_WATCH_FACE_SELECTION = "open_watch_face_selection";
	public static final String COMMAND_OPEN_WATCH_SETTING = "open_watch_setting";

	public static WearMessage createRequestMessage(Context context)
	{
		return new WearMessage().putString(TYPE, TYPE_REQUEST);
	}

	public static WearMessage createSettingsMessage(Context context, WearSettings settings)
	{
		return settings.toMessage().putString(TYPE, TYPE_SETTINGS);
	}

	public static WearMessage createCommandMessage(Context context, String command)
	{
		return new WearMessage().putString(TYPE, TYPE_COMMAND).putString(COMMAND, command);
	}
}
