package net.talvezo.aw.watchface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import net.talvezo.aw.watchface.af05.R;
import net.talvezo.aw.watchface.exchange.data.WearSettings;
import net.talvezo.aw.watchface.preference.SeekBarPreference;
import net.talvezo.timezone_util.TimeZonePickerActivity;

@RunWith(RobolectricTestRunner.class)
public class PhoneScreenTest {
    private WatchFacePreferenceActivity screen;

    @Before
    public void open() {
        PackageInfo wear = new PackageInfo();
        wear.packageName = "com.google.android.wearable.app";
        wear.versionName = "1.0.5";
        wear.applicationInfo = new ApplicationInfo();
        // This label and the version name above are what the first environment entry shows, as its
        // title and summary.
        wear.applicationInfo.nonLocalizedLabel = "Android Wear";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wear);
        screen = Robolectric.buildActivity(WatchFacePreferenceActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Preference pref(int keyId) {
        // The keys are string resources, so the key text is read through getText before the
        // lookup.
        return screen.findPreference(screen.getText(keyId));
    }

    private Intent click(int keyId) {
        Preference p = pref(keyId);
        p.getOnPreferenceClickListener().onPreferenceClick(p);
        idle();
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // once.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void opensShowingTheWatchsState() {
        assertEquals("Watch: connected 'robolectric' ", pref(R.string.preference_category_wear_condition_key).getTitle());
        assertEquals("15 seconds", pref(R.string.pref_screen_life_time_seconds_key).getSummary());
        assertEquals("100", pref(R.string.preference_wear_watch_face_dimmed_mode_brightness_key).getSummary());
        assertEquals("Opens the settings of the watch ROBOLECTRIC", pref(R.string.preference_wear_open_watch_setting_key).getSummary());
        Preference app = ((PreferenceGroup) pref(R.string.preference_category_wear_environment_key)).getPreference(0);
        assertEquals("Android Wear", app.getTitle());
        assertEquals("1.0.5 GMS ver.", app.getSummary());
    }

    @Test
    public void linksOpenTheReadMeTheStoreTheUninstallerAndTheWatchsPicker() {
        // The license entry shows a dialog instead of starting an activity, so the returned intent
        // is ignored.
        click(R.string.preference_license_key);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.preference_option_read_me_txt), shadowOf(dialog).getMessage());
        // Tapping the positive button closes the dialog, once the looper has run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());

        String store = "market://details?id=";
        assertEquals(store + screen.getString(R.string.preference_watch_face_shop_package),
                click(R.string.preference_watch_face_shop_key).getDataString());
        assertEquals(store + screen.getPackageName(), click(R.string.preference_rate_this_app_key).getDataString());
        assertEquals(store + "com.google.android.wearable.app", click(R.string.preference_android_wear_app_key).getDataString());
        assertEquals(store + "com.google.android.gms", click(R.string.preference_gms_key).getDataString());
        // Uninstalling uses ACTION_DELETE with a "package:" URI of this app.
        Intent uninstall = click(R.string.preference_uninstall_this_app_key);
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + screen.getPackageName(), uninstall.getDataString());
        assertEquals("app.watchface.WeatherFaceActivity",
                click(R.string.preference_wear_open_watchface_selection_key).getComponent().getClassName());
    }

    @Test
    public void resyncAsksTheWatchAgain() {
        WearSettings shown = screen.wearState;
        click(R.string.preference_resync_key);
        // Checks identity only: resync must replace the watch state object, whatever its content.
        assertNotSame(shown, screen.wearState);
    }

    @Test
    public void changesGoToTheWatchWhichReportsThemBack() {
        ListPreference lifeTime = (ListPreference) pref(R.string.pref_screen_life_time_seconds_key);
        lifeTime.getOnPreferenceChangeListener().onPreferenceChange(lifeTime, "30");
        ListPreference peek = (ListPreference) pref(R.string.pref_watch_face__card_peek_mode_key);
        peek.getOnPreferenceChangeListener().onPreferenceChange(peek, "1");
        SeekBarPreference brightness = (SeekBarPreference) pref(R.string.preference_wear_watch_face_color_mode_brightness_key);
        // Child 1 of the row's inflated view is taken to be the slider.
        SeekBar slider = (SeekBar) ((ViewGroup) brightness.getView(null, screen.getListView())).getChildAt(1);
        assertEquals(100, slider.getProgress());
        slider.setProgress(40);
        // The brightness value is sent only when the touch ends, not on each progress change.
        brightness.onStopTrackingTouch(slider);
        // Captured before idling, so the comparison below can show that the watch's reply replaced
        // the state.
        WearSettings sent = screen.wearState;
        idle();

        assertNotSame(sent, screen.wearState);
        assertEquals(30, screen.wearState.screenLifeTime);
        // The stored value "1" is summarized as "Variable".
        assertEquals("Variable", peek.getSummary());
        assertEquals(40, screen.wearState.colorModeBrightness);
        assertEquals("40", brightness.getSummary());
    }

    @Test
    public void theTimeZonePickerReturnsTheTappedZone() {
        TimeZonePickerActivity picker = Robolectric.buildActivity(TimeZonePickerActivity.class).setup().get();
        // The picker lists zones in the order of TimeZone.getAvailableIDs(), so position 3 maps to
        // the fourth ID.
        int position = 3;
        picker.getListView().performItemClick(null, position, position);
        // Picking a zone finishes the picker with RESULT_OK and the zone ID in EXTRA_TIME_ZONE.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(java.util.TimeZone.getAvailableIDs()[position],
                shadowOf(picker).getResultIntent().getStringExtra(TimeZonePickerActivity.EXTRA_TIME_ZONE));
    }
}
