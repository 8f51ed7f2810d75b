package net.talvezo.aw.intent_conn.message;

/**
 * One list setting that the watch offers, read from its message by id.
 */
public class PreferenceSpec {
    private final String id;

    public PreferenceSpec(String id) {
        this.id = id;
    }

    public void readFrom(WearMessage message) {
        // TODO
    }

    public String getKey() { return null; }
    public String getTitle() { return null; }
    public String getSummary() { return null; }
    public String[] getEntries() { return null; }
    public String[] getEntryValues() { return null; }
    public String getDefaultValue() { return null; }
}
