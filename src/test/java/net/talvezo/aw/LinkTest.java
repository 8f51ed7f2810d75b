/*
 * Tests that run the phone's settings activity and the watch face activity together in one
 * Robolectric process, checking that a change made through a phone preference reaches both the
 * stored preferences and the watch state, and that the face's next frame draws it. The drawn times
 * are checked against the real clock through LayoutHostTest.isNow, so each test pins the JVM
 * default zone first, and restoreZone puts the device zone back afterwards. Each phone action is
 * followed by idling the main looper, so that work posted by the phone runs before anything is
 * asserted.
 */
package net.talvezo.aw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.util.TimeZone;

import app.watchface.WeatherFaceActivity;
import net.talvezo.aw.watchface.WatchFacePreferenceActivity;
import net.talvezo.aw.watchface.af05.R;
import net.talvezo.aw.watchface.common.LayoutHostTest;
import net.talvezo.timezone_util.TimeZonePickerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h320dp-round-mdpi")
public class LinkTest {
    /**
     * Every face setting key starts with this prefix, and the stored value lives under the prefix,
     * the item name and "_value".
     */
    private static final String PREFIX = "android_wear_wface_extra_prop_";
    private final TimeZone deviceZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(deviceZone);
    }

    private static WatchFacePreferenceActivity openPhone() {
        WatchFacePreferenceActivity phone = Robolectric.buildActivity(WatchFacePreferenceActivity.class).setup().get();
        // Runs the tasks that the screen's setup posted, so the watch state and the preference
        // summaries are filled in before use.
        shadowOf(Looper.getMainLooper()).idle();
        return phone;
    }

    private static String timeOf(WeatherFaceActivity face, int layer) {
        // Drawing a frame first makes overlay 0 hold the current time rather than the time drawn
        // at setup.
        face.drawFrame();
        return LayoutHostTest.timeOf(face, layer);
    }

    @Test
    public void choosingTwentyFourHoursOnThePhoneMakesTheWatchStoreItAndTheFaceDrawIt() {
        // A zone where it is now 15 o'clock, so 24-hour and 12-hour times differ.
        int offset = (int) ((15 + 24 - System.currentTimeMillis() / 3600000 % 24) % 24);
        TimeZone.setDefault(TimeZone.getTimeZone(offset > 12 ? "GMT-" + (24 - offset) : "GMT+" + offset));
        WeatherFaceActivity face = Robolectric.buildActivity(WeatherFaceActivity.class).setup().get();
        WatchFacePreferenceActivity phone = openPhone();
        String before = timeOf(face, 0);
        // With nothing stored, the face draws "h:mm", so at 15 o'clock the text is "3:mm"; the
        // message shows the drawn text if the check fails.
        assertTrue(before, LayoutHostTest.isNow(before, "h:mm", TimeZone.getDefault()));

        Preference condition = phone.findPreference(phone.getText(R.string.preference_category_wear_condition_key));
        assertEquals("Watch: connected 'robolectric' ", condition.getTitle().toString());
        ListPreference format = (ListPreference) phone.findPreference(PREFIX + "time_format");
        // Calls the change listener directly, as a tap on the list entry would.
        format.getOnPreferenceChangeListener().onPreferenceChange(format, "24H");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("24H", PreferenceManager.getDefaultSharedPreferences(phone).getString(PREFIX + "time_format_value", null));
        // The value must also be in the extras of the watch state, not only in the phone's own
        // preferences.
        assertEquals("24H", phone.wearState.extras.getString(PREFIX + "time_format_value"));
        String time = timeOf(face, 0);
        // "HH:mm" gives "15:mm", which differs from the earlier 12-hour text.
        assertTrue(time, LayoutHostTest.isNow(time, "HH:mm", TimeZone.getDefault()));
    }

    @Test
    public void choosingASecondTimeZoneOnThePhoneMovesTheBackLayerToIt() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        WeatherFaceActivity face = Robolectric.buildActivity(WeatherFaceActivity.class).setup().get();
        WatchFacePreferenceActivity phone = openPhone();
        PreferenceGroup condition = (PreferenceGroup) phone.findPreference(phone.getText(R.string.preference_category_wear_condition_key));
        Preference zonePref = null;
        // The zone entry is found by its title. If no entry matches, zonePref stays null, and the
        // click below throws.
        for (int i = 0; i < condition.getPreferenceCount(); i++) {
            if (phone.getString(R.string.preference_second_time_zone_title).equals(String.valueOf(condition.getPreference(i).getTitle()))) {
                zonePref = condition.getPreference(i);
            }
        }
        zonePref.getOnPreferenceClickListener().onPreferenceClick(zonePref);
        // The click starts the picker for a result. Feeding back a RESULT_OK intent with the zone
        // extra stands for the user's choice.
        Intent picker = shadowOf(phone).getNextStartedActivityForResult().intent;
        shadowOf(phone).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(TimeZonePickerActivity.EXTRA_TIME_ZONE, "Asia/Kathmandu"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Asia/Kathmandu", zonePref.getSummary().toString());
        // Kathmandu is offset from UTC by a whole number of hours plus 45 minutes, so its minutes
        // differ from those of the UTC front layer.
        assertTrue(LayoutHostTest.isNow(timeOf(face, 1), "h:mm", TimeZone.getTimeZone("Asia/Kathmandu")));
        assertTrue(LayoutHostTest.isNow(timeOf(face, 0), "h:mm", TimeZone.getTimeZone("UTC")));
    }

    @Test
    public void thePhoneShowsTheFaceItemsWithTheirResourceTextsAndTheFaceDefaults() {
        WatchFacePreferenceActivity phone = openPhone();
        ListPreference format = (ListPreference) phone.findPreference(PREFIX + "time_format");
        assertEquals(phone.getString(R.string.TIME_FORMAT_PREFERENCE_TITLE), format.getTitle());
        assertArrayEquals(new CharSequence[] {phone.getString(R.string.TIME_FORMAT_PREF_12HOURS),
                phone.getString(R.string.TIME_FORMAT_PREF_12HOURS_NO_ZERO_FRONT), phone.getString(R.string.TIME_FORMAT_PREF_24HOURS)}, format.getEntries());
        ListPreference pressure = (ListPreference) phone.findPreference(PREFIX + "weather_pressure_unit");
        assertEquals(phone.getString(R.string.WEATHER_PRESSURE_UNIT__PREFERENCE_TITLE), pressure.getTitle());
        assertArrayEquals(new CharSequence[] {"in.", "hPa"}, pressure.getEntries());

        // The defaults the face reads when nothing is stored.
        String[][] defaults = {{"time_format", "12H_NO_ZERO_FRONT"}, {"always_draw_black_white_mode", "DRAWING_COLORED_MODE"},
                {"weather_temperature_unit", "FAHRENHEIT"}, {"weather_pressure_unit", "INCH_HG"}, {"weather_wind_speed_unit", "MPH"},
                {"date_format_type01", "mmdd"}, {"select_background_image", "BG_DEFAULT"}, {"altitude_unit", "ALT_FEETS"},
                {"gps_moving_speed_unit", "GPS_MPH"}};
        for (String[] item : defaults) {
            assertEquals(item[1], ((ListPreference) phone.findPreference(PREFIX + item[0])).getValue());
        }
    }

    @Test
    public void theWatchOpensItsSettingsWhenThePhoneAsks() {
        WatchFacePreferenceActivity phone = openPhone();
        Preference pref = phone.findPreference(phone.getText(R.string.preference_wear_open_watch_setting_key));
        pref.getOnPreferenceClickListener().onPreferenceClick(pref);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(phone.getApplication()).getNextStartedActivity();
        // The settings screen is started from the application, not from an activity, so the
        // new-task flag is required, and here it is the only flag set.
        assertEquals(Settings.ACTION_SETTINGS, opened.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags());
    }
}
