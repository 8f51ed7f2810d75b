package net.talvezo.timezone_util;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceCategory;

import net.talvezo.aw.watchface.WatchFacePreferenceActivity;
import net.talvezo.aw.watchface.af05.R;
import net.talvezo.aw.watchface.exchange.data.WearSettings;

/**
 * The second time zone preference: shows the watch's second zone and lets the user pick another,
 * which is sent to the watch.
 */
public class TimeZoneHelper implements Preference.OnPreferenceClickListener {
    static final int REQUEST_PICK_TIME_ZONE = 1;

    private final WatchFacePreferenceActivity activity;
    private Preference preference;

    public TimeZoneHelper(WatchFacePreferenceActivity activity) {
        this.activity = activity;
    }

    public void attach(PreferenceCategory category) {
        preference = new Preference(activity);
        preference.setTitle(R.string.preference_second_time_zone_title);
        preference.setOnPreferenceClickListener(this);
        category.addPreference(preference);
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        // The picker covers the screen; the link to the watch stays up until it returns.
        activity.skipNextResume = true;
        activity.startActivityForResult(new Intent(activity, TimeZonePickerActivity.class), REQUEST_PICK_TIME_ZONE);
        return true;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK_TIME_ZONE && resultCode == Activity.RESULT_OK) {
            activity.getWearState().timeZone = data.getStringExtra(TimeZonePickerActivity.EXTRA_TIME_ZONE);
            activity.sendWatchFaceSettings();
        }
    }

    public void applySettings(WearSettings settings) {
        preference.setSummary(settings.timeZone);
    }
}
