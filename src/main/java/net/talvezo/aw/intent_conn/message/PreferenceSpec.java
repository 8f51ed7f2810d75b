/*
 * Phone-side reader for one list setting. readFrom pulls its texts, entries, entry values and
 * default from keys that start with the id, matching what PreferenceItem.writeTo writes. The
 * getters then feed the colour pickers.
 */
package net.talvezo.aw.intent_conn.message;

import java.util.List;

/**
 * One list setting that the watch offers, read from its message by id.
 */
public class PreferenceSpec {
    private final String id;
    private String title;
    private String summary;
    private String[] entries;
    private String[] entryValues;
    private String defaultValue;

    public PreferenceSpec(String id) {
        this.id = id;
    }

    /**
     * Until this runs, every getter but getKey returns null.
     */
    public void readFrom(WearMessage message) {
        title = message.getString(id + "_title");
        summary = message.getString(id + "_summary");
        entries = toArray(message.getStringList(id + "_entries"));
        entryValues = toArray(message.getStringList(id + "_entry_values"));
        defaultValue = message.getString(id + "_default_value");
    }

    /**
     * Expects the list to be present under its key.
     */
    private static String[] toArray(List<String> values) {
        return values.toArray(new String[0]);
    }

    public String getKey() { return id; }
    public String getTitle() { return title; }
    public String getSummary() { return summary; }
    public String[] getEntries() { return entries; }
    public String[] getEntryValues() { return entryValues; }
    public String getDefaultValue() { return defaultValue; }
}
