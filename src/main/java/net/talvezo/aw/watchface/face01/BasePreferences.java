package net.talvezo.aw.watchface.face01;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import net.talvezo.aw.intent_conn.message.WearMessage;
import net.talvezo.aw.intent_conn.prefs.PreferenceItem;

/**
 * The base of a face's settings definitions: offers its items to the phone, each keyed
 * KEY_PREFIX + its key, with its value as the face reads it (key + "_value" in the default
 * SharedPreferences).
 */
public abstract class BasePreferences
{
	public static final String KEY_PREFIX = "android_wear_wface_extra_prop_";
	public static final String EXTRA_PREFERENCE_KEY = "extra_preference_key";

	public static WearMessage offer(Context context, PreferenceItem... items)
	{
		SharedPreferences values = PreferenceManager.getDefaultSharedPreferences(context);
		WearMessage message = new WearMessage();
		List<String> keys = new ArrayList<String>();
		for (PreferenceItem item : items)
		{
			String key = KEY_PREFIX + item.getKey();
			item.writeTo(context, message, key);
			message.putString(key + "_value", values.getString(key + "_value", item.getDefaultValue()));
			keys.add(key);
		}
		return message.putStringList(EXTRA_PREFERENCE_KEY, keys);
	}
}
