/*
 * Wraps a Bundle so that messages can be built with chained puts, nested under a key as
 * sub-bundles, and carried as an Intent's extras. Reads go straight to the Bundle, so an absent
 * key gives null, or the given default for getInt.
 */
package net.talvezo.aw.intent_conn.message;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Named values sent between the phone and the watch halves, carried as an Intent's extras.
 */
public class WearMessage {
    private final Bundle data;

    public WearMessage() {
        this(new Bundle());
    }

    /**
     * Only getMessage and fromIntent wrap an existing bundle.
     */
    private WearMessage(Bundle data) {
        this.data = data;
    }

    public String getString(String key) {
        return data.getString(key);
    }

    public WearMessage putString(String key, String value) {
        data.putString(key, value);
        return this;
    }

    public List<String> getStringList(String key) {
        return data.getStringArrayList(key);
    }

    public WearMessage putStringList(String key, List<String> values) {
        // The list is copied into an ArrayList, the type the Bundle stores.
        data.putStringArrayList(key, new ArrayList<String>(values));
        return this;
    }

    public int getInt(String key, int defaultValue) {
        return data.getInt(key, defaultValue);
    }

    public WearMessage putInt(String key, int value) {
        data.putInt(key, value);
        return this;
    }

    public WearMessage getMessage(String key) {
        return new WearMessage(data.getBundle(key));
    }

    public WearMessage putMessage(String key, WearMessage message) {
        // The other message's Bundle itself is stored, so puts made on that message afterwards
        // show here too.
        data.putBundle(key, message.data);
        return this;
    }

    public Intent toIntent(String action) {
        return new Intent(action).putExtras(data);
    }

    public static WearMessage fromIntent(Intent intent) {
        return new WearMessage(intent.getExtras());
    }
}
