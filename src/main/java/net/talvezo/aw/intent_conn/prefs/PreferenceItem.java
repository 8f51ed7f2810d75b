/*
 * Watch-side builder for a list setting. Chained setters take each text either as a string or as a
 * string resource id, and writeTo flattens them into a WearMessage under keys that start with the
 * given id, resolving the ids through the context. A text set as a string wins over its id.
 */
package net.talvezo.aw.intent_conn.prefs;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.talvezo.aw.intent_conn.message.WearMessage;

/**
 * A list setting the watch offers to the phone: its texts (given as text or as string ids), its
 * entry values and its default. PreferenceSpec reads what writeTo writes.
 */
public class PreferenceItem {
    private final String key;
    private String title;
    /**
     * Read only when title is null.
     */
    private int titleId;
    private String summary;
    private int summaryId;
    private String defaultValue;
    private String[] entryValues;
    private String[] entryTitles;
    /**
     * Read only when entryTitles is null, and then it must be set, since writeTo walks it.
     */
    private int[] entryTitleIds;

    public PreferenceItem(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public PreferenceItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public PreferenceItem setTitle(int titleId) {
        this.titleId = titleId;
        return this;
    }

    public PreferenceItem setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public PreferenceItem setSummary(int summaryId) {
        this.summaryId = summaryId;
        return this;
    }

    public PreferenceItem setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public PreferenceItem setEntryValues(String[] entryValues) {
        this.entryValues = entryValues;
        return this;
    }

    public PreferenceItem setEntryTitles(String[] entryTitles) {
        this.entryTitles = entryTitles;
        return this;
    }

    public PreferenceItem setEntryTitleIds(int[] entryTitleIds) {
        this.entryTitleIds = entryTitleIds;
        return this;
    }

    /**
     * Writes this item into the message under the given id, with every string id resolved.
     */
    public void writeTo(Context context, WearMessage message, String id) {
        List<String> entries = new ArrayList<String>();
        // Literal titles take precedence. Ids are resolved in their order, so entries stay
        // index-aligned with entryValues.
        if (entryTitles != null) {
            entries.addAll(Arrays.asList(entryTitles));
        } else {
            for (int entryTitleId : entryTitleIds) {
                entries.add(context.getString(entryTitleId));
            }
        }
        // With id "accent", this writes "accent_title", "accent_summary", "accent_entries",
        // "accent_entry_values" and "accent_default_value", the keys a PreferenceSpec with the
        // same id reads. entryValues must be set before this call.
        message.putString(id + "_title", title != null ? title : context.getString(titleId))
                .putString(id + "_summary", summary != null ? summary : context.getString(summaryId))
                .putStringList(id + "_entries", entries)
                .putStringList(id + "_entry_values", Arrays.asList(entryValues))
                .putString(id + "_default_value", defaultValue);
    }
}
