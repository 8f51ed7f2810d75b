/*
 * Runs on the watch and handles each message the phone sends. A command opens a screen and ends
 * there, and settings are written to two preference files. Every other message, settings included,
 * is answered with a broadcast of the watch's current state on ExchangeReceiver.ACTION. That state
 * is read back from the same watch_settings file that store writes, so a stored watch setting
 * appears in the reply to it.
 */
package net.talvezo.aw.watchface.exchange;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import net.talvezo.aw.intent_conn.message.WearMessage;
import net.talvezo.aw.watchface.WearMessages;
import net.talvezo.aw.watchface.af05.R;
import net.talvezo.aw.watchface.exchange.data.WearSettings;
import net.talvezo.aw.watchface.face01.BasePreferences;
import net.talvezo.settings.WatchfacePreferences;

/**
 * The watch half of the link: answers the phone's requests with the watch's state and stores the
 * settings the phone sends.
 */
public class WatchSideReceiver extends BroadcastReceiver
{
	public static final String TIME_ZONE = "time_zone";
	private static final String SCREEN_LIFE_TIME = "screen_life_time";
	private static final String CARD_PEEK_MODE = "card_peek_mode";
	private static final String CARD_PEEK_OPACITY_MODE = "card_peek_opacity_mode";
	private static final String AMBIENT_PEEK_MODE = "ambient_peek_mode";
	private static final String BRIGHTNESS = "brightness";
	private static final String COLOR_MODE_BRIGHTNESS = "color_mode_brightness";
	private static final String DIMMED_MODE_BRIGHTNESS = "dimmed_mode_brightness";
	private static final String SELECTED_WATCH_FACE = "selected_watch_face";

	/**
	 * The watch's one face, named by its activity.
	 */
	private static final String FACE = "app.watchface.WeatherFaceActivity";

	/**
	 * The watch's own settings live in the private file watch_settings, apart from the default
	 * file the face reads; LayoutHost listens to both.
	 */
	public static SharedPreferences getSettings(Context context)
	{
		return context.getSharedPreferences("watch_settings", Context.MODE_PRIVATE);
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		WearMessage message = WearMessage.fromIntent(intent);
		String type = message.getString(WearMessages.TYPE);
		// Command messages get no reply; the return skips the state broadcast below.
		if (WearMessages.TYPE_COMMAND.equals(type))
		{
			open(context, message.getString(WearMessages.COMMAND));
			return;
		}
		if (WearMessages.TYPE_SETTINGS.equals(type))
		{
			store(context, WearSettings.fromMessage(message));
		}
		// setPackage limits the reply to this app's own receivers.
		context.sendBroadcast(getState(context).toMessage().toIntent(ExchangeReceiver.ACTION)
				.setPackage(context.getPackageName()));
	}

	private static void open(Context context, String command)
	{
		// Only COMMAND_OPEN_WATCH_FACE_SELECTION opens the face's activity; any other command,
		// COMMAND_OPEN_WATCH_SETTING or a null one included, opens the system settings screen.
		Intent target = WearMessages.COMMAND_OPEN_WATCH_FACE_SELECTION.equals(command)
				? new Intent().setClassName(context, FACE)
				: new Intent(Settings.ACTION_SETTINGS);
		// FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity.
		context.startActivity(target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/**
	 * Each offered item's value goes into the default SharedPreferences, where the face reads it;
	 * the rest are the watch's own settings.
	 */
	private static void store(Context context, WearSettings settings)
	{
		SharedPreferences.Editor values = PreferenceManager.getDefaultSharedPreferences(context).edit();
		// Only keys named in the extras' key list are copied, each as key plus _value, so an item
		// with a matching entry in the default file is overwritten and all other entries are left
		// as they are.
		for (String key : settings.extras.getStringList(BasePreferences.EXTRA_PREFERENCE_KEY))
		{
			values.putString(key + "_value", settings.extras.getString(key + "_value"));
		}
		// apply commits in memory at once and writes to disk in the background.
		values.apply();

		getSettings(context).edit()
				.putInt(SCREEN_LIFE_TIME, settings.screenLifeTime)
				.putInt(CARD_PEEK_MODE, settings.cardPeekMode)
				.putInt(CARD_PEEK_OPACITY_MODE, settings.cardPeekOpacityMode)
				.putInt(AMBIENT_PEEK_MODE, settings.ambientPeekMode)
				.putInt(BRIGHTNESS, settings.brightness)
				.putInt(COLOR_MODE_BRIGHTNESS, settings.colorModeBrightness)
				.putInt(DIMMED_MODE_BRIGHTNESS, settings.dimmedModeBrightness)
				.putString(SELECTED_WATCH_FACE, settings.selectedWatchFace)
				.putString(TIME_ZONE, settings.timeZone)
				.apply();
	}

	/**
	 * The offered items are the settings the face reads.
	 */
	private static WearSettings getState(Context context)
	{
		SharedPreferences settings = getSettings(context);
		WearSettings state = new WearSettings();
		state.nodeName = Build.MODEL;
		// These are the defaults when the phone has never sent settings: 15 for screen life time,
		// 0 for the peek modes and 100 for each brightness.
		state.screenLifeTime = settings.getInt(SCREEN_LIFE_TIME, 15);
		state.cardPeekMode = settings.getInt(CARD_PEEK_MODE, 0);
		state.cardPeekOpacityMode = settings.getInt(CARD_PEEK_OPACITY_MODE, 0);
		state.ambientPeekMode = settings.getInt(AMBIENT_PEEK_MODE, 0);
		state.brightness = settings.getInt(BRIGHTNESS, 100);
		state.colorModeBrightness = settings.getInt(COLOR_MODE_BRIGHTNESS, 100);
		state.dimmedModeBrightness = settings.getInt(DIMMED_MODE_BRIGHTNESS, 100);
		// The list of faces holds a single entry: the app's name paired with FACE, which is also
		// the selection when none is stored.
		state.watchFaceNames = context.getString(R.string.app_name);
		state.watchFaceValues = FACE;
		state.selectedWatchFace = settings.getString(SELECTED_WATCH_FACE, FACE);
		// This stays null until the phone has sent a time zone.
		state.timeZone = settings.getString(TIME_ZONE, null);
		state.extras = WatchfacePreferences.offer(context,
				WatchfacePreferences.timeFormat,
				WatchfacePreferences.alwaysDrawBlackWhiteMode,
				WatchfacePreferences.weatherTemperatureUnit,
				WatchfacePreferences.weatherPressureUnit,
				WatchfacePreferences.weatherWindSpeedUnit,
				WatchfacePreferences.dateFormatType,
				WatchfacePreferences.selectBackgroundImage,
				WatchfacePreferences.altitudeUnit,
				WatchfacePreferences.gpsMovingSpeedUnit);
		return state;
	}
}
