/*
 * Builds one ListPreference in the callback's colouring category for each watch-offered colour
 * setting, seeding it from the watch state's extras. A later change goes back into the same extras
 * entry, and the callback then sends the settings to the watch.
 */
package color_picker;

import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;

import java.util.List;

import net.talvezo.aw.intent_conn.message.PreferenceSpec;
import net.talvezo.aw.watchface.exchange.data.WearSettings;

/**
 * Adds a colour choice to the colouring category for each colour setting the watch offers; a
 * picked colour goes into the watch's state as "<key>_value" and is sent to the watch.
 */
public class ColorPickerLauncher implements Preference.OnPreferenceChangeListener {
    private final ColorPickerCallback callback;

    public ColorPickerLauncher(ColorPickerCallback callback) {
        this.callback = callback;
    }

    public void addColorPickers(List<PreferenceSpec> specs) {
        PreferenceCategory category = callback.getColoringCategory();
        WearSettings state = callback.getWearState();
        for (PreferenceSpec spec : specs) {
            // Keys already in the category are skipped, so calling this again with the same specs
            // adds no duplicates and leaves their values alone.
            if (category.findPreference(spec.getKey()) == null) {
                ListPreference pref = new ListPreference(callback.getContext());
                pref.setKey(spec.getKey());
                pref.setTitle(spec.getTitle());
                pref.setSummary(spec.getSummary());
                pref.setEntries(spec.getEntries());
                pref.setEntryValues(spec.getEntryValues());
                pref.setDefaultValue(spec.getDefaultValue());
                pref.setOnPreferenceChangeListener(this);
                category.addPreference(pref);
                // This runs after the preference joins the category; when the extras hold no such
                // key, getString gives null and the preference keeps the spec's default.
                String current = state.extras.getString(spec.getKey() + "_value");
                if (current != null) {
                    pref.setValue(current);
                }
            }
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The cast relies on the ListPreference passing its entry value as a String; returning
        // true lets the preference keep the new value.
        callback.getWearState().extras.putString(preference.getKey() + "_value", (String) newValue);
        callback.sendWatchFaceSettings();
        return true;
    }
}
