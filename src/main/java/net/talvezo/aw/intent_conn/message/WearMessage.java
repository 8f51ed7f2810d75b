package net.talvezo.aw.intent_conn.message;

import android.content.Intent;

import java.util.List;

/**
 * Named values sent between the phone and the watch halves, carried as an Intent's extras.
 */
public class WearMessage {

    public String getString(String key) {
        return null; // TODO
    }

    public WearMessage putString(String key, String value) {
        return this; // TODO
    }

    public List<String> getStringList(String key) {
        return null; // TODO
    }

    public WearMessage putStringList(String key, List<String> values) {
        return this; // TODO
    }

    public int getInt(String key, int defaultValue) {
        return defaultValue; // TODO
    }

    public WearMessage putInt(String key, int value) {
        return this; // TODO
    }

    public Intent toIntent(String action) {
        return null; // TODO
    }

    public static WearMessage fromIntent(Intent intent) {
        return null; // TODO
    }
}
