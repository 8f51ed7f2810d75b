/*
 * Runs the phone-side settings screen for a watch face. onCreate calls initPreferences once: it
 * inflates the preference tree from XML, attaches a listener object to each row and pulls the rows
 * that depend on the watch out of the tree. The rows stay out until updateWearState receives a
 * WearSettings from a connected watch; it then adds them back and fills them along with dynamic
 * extra rows. onResume and onPause bring the broadcast receiver, the settings sync and the wear
 * connection up and down as a pair, and skipNextResume can skip one full cycle. The shared
 * wearState stays null until the first update, and sendWatchFaceSettings does nothing before then.
 */
package net.talvezo.aw.watchface;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import java.util.ArrayList;
import java.util.List;

import color_picker.ColorPickerCallback;
import color_picker.ColorPickerLauncher;
import net.talvezo.aw.intent_conn.ConnectionListener;
import net.talvezo.aw.intent_conn.WearConnection;
import net.talvezo.aw.intent_conn.message.PreferenceSpec;
import net.talvezo.aw.intent_conn.message.WearMessage;
import net.talvezo.aw.watchface.af05.R;
import net.talvezo.aw.watchface.exchange.ExchangeReceiver;
import net.talvezo.aw.watchface.exchange.data.WearSettings;
import net.talvezo.aw.watchface.face01.BasePreferences;
import net.talvezo.aw.watchface.preference.SeekBarPreference;
import net.talvezo.timezone_util.TimeZoneHelper;
import net.talvezo.util.debug.DebugLog;

/**
 * The overridden sendWatchFaceSettings, getColoringCategory, getWearState and getContext come from
 * ColorPickerCallback, not from PreferenceActivity, and give the color picker code the category it
 * fills, the last watch state and a way to push that state back.
 */
public class WatchFacePreferenceActivity extends PreferenceActivity implements ColorPickerCallback {
	private static final String TAG = WatchFacePreferenceActivity.class.getSimpleName();

    /**
     * These ListPreference fields stay null until initPreferences looks them up, and
     * updateWearState dereferences them, so it must not run before onCreate.
     */
    private TimeZoneHelper timeZoneHelper;
    private ListPreference lifeTimePref = null;
    private ListPreference watchFaceSelectionPref = null;
    private ListPreference cardPeekModePref = null;
    private ListPreference cardPeekOpacityPref = null;
    private ListPreference cardPeekAmbientPref = null;

    PreferenceCategory conditionCategory;
    PreferenceCategory coloringCategory;
    /**
     * Holds the WearSettings from the most recent updateWearState call and stays null while no
     * watch has reported.
     */
    public WearSettings wearState;
    SettingsSync syncHelper;
    FaceHelper faceHelper;
    /**
     * Built during field initialization, before onCreate, with this activity as its argument, and
     * refreshed on every onResume.
     */
    InstalledApps installedApps = new InstalledApps(this);

    StringFormatter stringFormatter;

    SharedPreferences sharedPreferences;
    WearConnection wearConnection;
    /**
     * Both listener objects are created once and reused on every connect, so unregisterReceiver in
     * onPause removes the same instance that onResume registered.
     */
    private final ConnectionListener connectionListener = new ConnectionCallback(this);
    private final ExchangeReceiver exchangeReceiver = new ExchangeReceiverListener(this);

    SeekBarPreference brightnessPref;
    SeekBarPreference colorModeBrightnessPref;
    SeekBarPreference dimmedBrightnessPref;

    /**
     * When set to true, the next onPause leaves the receiver, sync and connection running, and the
     * following onResume clears the flag without reconnecting. The link therefore survives exactly
     * one pause and resume cycle.
     */
    public boolean skipNextResume =false;


    /**
     * Turns the extra preference ids that the watch sent under EXTRA_PREFERENCE_KEY into rows. Ids
     * whose key begins with PREFCOLORPICKER__ are collected and passed to ColorPickerLauncher in
     * one call at the end. Every other id becomes a ListPreference in the condition category.
     */
    private void addExtraPreferences(WearMessage settings) {

        List<PreferenceSpec> cpPrefs = new ArrayList<PreferenceSpec>();
        List<String> extraIds = settings.getStringList(BasePreferences.EXTRA_PREFERENCE_KEY);

        // With no id list the method returns before ColorPickerLauncher runs, so no color pickers
        // are added either.
        if (extraIds == null) {
            return;
        }

        for (String extraId : extraIds) {
            PreferenceSpec pSpec = new PreferenceSpec(extraId);
            pSpec.readFrom(settings);

            String prefKey = pSpec.getKey();
            String prefTitle = pSpec.getTitle();
            String prefSummary = pSpec.getSummary();
            String[] prefValues = pSpec.getEntryValues();
            String defVal = pSpec.getDefaultValue();

            String[] prefEntries = pSpec.getEntries();

            List<String> converted = new ArrayList<String>();

            // The watch marks line breaks in entry labels as <br>, so "Day<br>Night" is shown on
            // two lines as "Day", newline, "Night".
            for (String ent : prefEntries) {
                converted.add(ent.replaceAll("<br>","\n"));
            }

            prefEntries = converted.toArray(new String[0]);

            if (prefKey.startsWith("PREFCOLORPICKER__")) {
                cpPrefs.add(pSpec);
            } else {

                // A row that already exists under this key is left as it is, so repeated updates
                // from the watch do not add duplicates.
                Preference pref = conditionCategory.findPreference(prefKey);
                if (pref == null) {

                    // The watch's current value arrives under the key plus "_value" and is
                    // committed to the default shared preferences first. When the new
                    // ListPreference joins the category it reads that stored value, and it falls
                    // back to defVal only when nothing is stored.
                    String oldVal = settings.getString(prefKey + "_value");

                    if (oldVal != null) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString(prefKey, oldVal);
                        editor.commit();
                    }

                    pref = new ListPreference(getContext());

                    pref.setKey(prefKey);
                    pref.setTitle(prefTitle);
                    pref.setSummary(prefSummary);
                    pref.setEnabled(true);

                    pref.setDefaultValue(defVal);
                    ((ListPreference) pref).setEntryValues(prefValues);
                    ((ListPreference) pref).setEntries(prefEntries);

                    pref.setSelectable(true);

                    // Each extra row gets its own ExtraPreferenceListener that is bound to this
                    // activity.
                    pref.setOnPreferenceChangeListener(new ExtraPreferenceListener(this));
                    conditionCategory.addPreference(pref);

                }

            }

        }

        new ColorPickerLauncher(this).addColorPickers(cpPrefs);

    }

	/**
	 * Applies a state report from the watch to the screen. Any exception thrown along the way is
	 * printed and ends the update early, which leaves the rows after the failing step unchanged.
	 */
	void updateWearState(WearSettings settings) {
		try {
			wearState = settings;
			Preference p = findPreference(getText(R.string.preference_category_wear_condition_key));
			p.setTitle(stringFormatter.format(R.string.preference_category_wear_condition_title, getText(R.string.preference_category_wear_condition_connected)));
			p.setEnabled(true);


			String nodeName = settings.nodeName;

			installedApps.setNodeName(nodeName);
			// Sets the title a second time, now that installedApps knows the node and can supply a
			// display name for the connected suffix.
			findPreference(getText(R.string.preference_category_wear_condition_key)).setTitle(
					stringFormatter.format(
					R.string.preference_category_wear_condition_title,
					getText(R.string.preference_category_wear_condition_connected) + " '" + installedApps.getDisplayName() + "' "));

            // ListPreference stores strings, so the numeric settings are converted with
            // String.valueOf, and they must match the entry values declared in the XML.
            lifeTimePref.setValue(String.valueOf(settings.screenLifeTime));

            cardPeekModePref.setValue(String.valueOf(settings.cardPeekMode));
            cardPeekOpacityPref.setValue(String.valueOf(settings.cardPeekOpacityMode));
            cardPeekAmbientPref.setValue(String.valueOf(settings.ambientPeekMode));

            // A null node name becomes empty so that toUpperCase cannot fail, but installedApps
            // has already been given the raw value.
            if (nodeName == null) {
				nodeName = "";
			}

			nodeName = nodeName.toUpperCase();
			// The node name is compared in upper case, so "Gear Live" becomes "GEAR LIVE" and
			// matches. A matching node gets only the color mode brightness row; any other node
			// gets the dimmed mode brightness row as well.
			String[] cNodes = new String[]{"GEAR LIVE"};
			List<String> checkNodes = new ArrayList<String>();

			for (String sn : cNodes) {
				checkNodes.add(sn);
			}

			// Each row is added only when the category does not already hold its key, because this
			// method runs on every state update.
			if (conditionCategory.findPreference(colorModeBrightnessPref.getKey()) == null) {
				conditionCategory.addPreference(colorModeBrightnessPref);
			}

			if (!checkNodes.contains(nodeName)) {
				if (conditionCategory.findPreference(dimmedBrightnessPref.getKey()) == null) {
					conditionCategory.addPreference(dimmedBrightnessPref);
				}
			}

			brightnessPref.setValue(settings.brightness, false);
			colorModeBrightnessPref.setValue(settings.colorModeBrightness, false);
			dimmedBrightnessPref.setValue(settings.dimmedModeBrightness, false);

			// Names and values are split on commas and paired by position. For example,
			// "Classic,Sport" with "1,2" gives two choices, and then the selector is shown; a
			// single name leaves it hidden.
			String[] entries = settings.watchFaceNames.split(",");
			String[] values = settings.watchFaceValues.split(",");


			watchFaceSelectionPref.setEntries(entries);
			watchFaceSelectionPref.setEntryValues(values);
			watchFaceSelectionPref.setValue(settings.selectedWatchFace);

           if (entries.length >= 2) {
               conditionCategory.addPreference(watchFaceSelectionPref);
           }

            timeZoneHelper.applySettings(settings);

            addExtraPreferences(settings.extras);

			faceHelper.updateForDevice(nodeName);

			// The environment category is cleared and rebuilt on each update, with one row per
			// wear app that installedApps reports, showing its app version and GMS version.
			PreferenceCategory environ = (PreferenceCategory)findPreference(getText(R.string.preference_category_wear_environment_key));
			environ.removeAll();

			for (WearAppInfo ai : installedApps.getWearApps()) {
				Preference pref = new Preference(this);
				pref.setTitle(ai.name);
				pref.setSummary(ai.getAppVersion() + " GMS ver." + ai.getGmsVersion());
				environ.addPreference(pref);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void openMarketDetails(String packageName) {
		Intent gotoMarket = new Intent(Intent.ACTION_VIEW);
		gotoMarket.setData(Uri.parse("market://details?id=" + packageName));
		startActivity(gotoMarket);
	}

	
	/**
	 * Reads a string from this app's manifest meta-data. It returns null when the package lookup
	 * fails or the key is absent.
	 */
	private String getMetaDataValue(String dataName) {
		String dataValue = null;
		try {
		    ApplicationInfo app = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
 
		    Bundle bundle = app.metaData;
		    dataValue = (String) bundle.get(dataName);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return dataValue;
	}

	final static void log(String logMsg) {
		DebugLog.log(TAG, logMsg);
	}

	/**
	 * Builds the license dialog that onCreateDialog returns for id 1.
	 */
	private Dialog createLicenseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(R.string.preference_option_read_me_txt)
                .setTitle(R.string.preference_license_title)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton(android.R.string.ok,
                        new LicenseDialogListener(this));
        return builder.create();
	}

	/**
	 * Marks the condition category as disconnected in its title and disables it. updateWearState
	 * enables it again.
	 */
	final void setWearDisconnected() {
		Preference p = findPreference(getText(R.string.preference_category_wear_condition_key));
		p.setTitle(stringFormatter.format(R.string.preference_category_wear_condition_title, getText(R.string.preference_category_wear_condition_disconnected)));
		p.setEnabled(false);
	}

	/**
	 * The XML has to be inflated before any findPreference call, and syncHelper.load runs right
	 * after that so it sees the inflated rows.
	 */
	private void initPreferences() {
		wearConnection = new WearConnection(this);

		stringFormatter = new StringFormatter(this);
		setTitle(R.string.app_name);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		syncHelper = new SettingsSync(this);
		faceHelper = new FaceHelper(this);
		addPreferencesFromResource(R.xml.preference_screen);
		syncHelper.load();

        conditionCategory = (PreferenceCategory)findPreference(getText(R.string.preference_category_wear_condition_key));
        coloringCategory = (PreferenceCategory)findPreference(getText(R.string.preference_category_wear_coloring_key));

		faceHelper.initialize();

		findPreference(getText(R.string.preference_license_key))
				.setOnPreferenceClickListener(new LicenseClickListener(this));

		// The coloring category stays only when the manifest meta-data is exactly "enabled"; a
		// missing value or any other value removes it.
		String ShowColoring = getMetaDataValue("net.talvezo.aw.watchface.feature.customize.coloring");
		if ((ShowColoring == null) || !("enabled".equals(ShowColoring))) {
			PreferenceScreen ps = (PreferenceScreen)findPreference(getString(R.string.preferenceScreen));
			ps.removePreference(coloringCategory);
		}

		findPreference(getText(R.string.preference_watch_face_shop_key))
				.setOnPreferenceClickListener(new WatchFaceShopListener(this));

		lifeTimePref = (ListPreference) findPreference(getText(R.string.pref_screen_life_time_seconds_key));

		lifeTimePref.setOnPreferenceChangeListener(new LifeTimeChangeListener(this));

        cardPeekModePref = (ListPreference) findPreference(getText(R.string.pref_watch_face__card_peek_mode_key));

        cardPeekModePref.setOnPreferenceChangeListener(new CardPeekModeListener(this));

        cardPeekOpacityPref = (ListPreference) findPreference(getText(R.string.pref_watch_face__card_peek_opacity_mode_key));

        cardPeekOpacityPref.setOnPreferenceChangeListener(new CardPeekOpacityListener(this));

        cardPeekAmbientPref = (ListPreference) findPreference(getText(R.string.pref_watch_face__card_peek_ambient_peek_mode_key));

        cardPeekAmbientPref.setOnPreferenceChangeListener(new CardPeekAmbientListener(this));


		// The screen starts in the disconnected state until the watch sends its settings.
		setWearDisconnected();

		watchFaceSelectionPref = (ListPreference) findPreference(getText(R.string.pref_watch_face_selection_key));

		// A one-entry placeholder, AUTO with value "0", gives the list a valid selection before
		// the watch supplies its real face list.
		watchFaceSelectionPref.setEntries(new CharSequence[] { "AUTO" });
		watchFaceSelectionPref.setEntryValues(new CharSequence[] { "0" });
		watchFaceSelectionPref.setValue("0");

		watchFaceSelectionPref
				.setOnPreferenceChangeListener(new WatchFaceSelectionListener(this));
		// The selection row and the three brightness rows are removed from the category, but their
		// references stay in fields so that updateWearState can add them back.
		conditionCategory.removePreference(watchFaceSelectionPref);

		brightnessPref = (SeekBarPreference)
				findPreference(getText(R.string.preference_wear_watch_face_brightness_key));
		brightnessPref
				.setOnPreferenceChangeListener(new BrightnessListener(this));
		conditionCategory.removePreference(brightnessPref);

		colorModeBrightnessPref = (SeekBarPreference)
				findPreference(getText(R.string.preference_wear_watch_face_color_mode_brightness_key));
		colorModeBrightnessPref
				.setOnPreferenceChangeListener(new ColorModeBrightnessListener(this));
		conditionCategory.removePreference(colorModeBrightnessPref);

		dimmedBrightnessPref = (SeekBarPreference)
				findPreference(getText(R.string.preference_wear_watch_face_dimmed_mode_brightness_key));
		dimmedBrightnessPref
				.setOnPreferenceChangeListener(new DimmedBrightnessListener(
						this));
		conditionCategory.removePreference(dimmedBrightnessPref);

		Preference wearConfig = findPreference(getText(R.string.preference_wear_open_watchface_selection_key));
		wearConfig.setSummary(stringFormatter.format(R.string.preference_wear_open_watchface_selection_summary, "" ));
		wearConfig.setOnPreferenceClickListener(new WatchFaceSelectionClickListener(this));

		findPreference(getText(R.string.preference_wear_open_watch_setting_key))
				.setOnPreferenceClickListener(new WatchSettingClickListener(this));

		findPreference(getText(R.string.preference_uninstall_this_app_key))
				.setOnPreferenceClickListener(new UninstallClickListener(this));

		findPreference(getText(R.string.preference_rate_this_app_key))
				.setOnPreferenceClickListener(new RateClickListener(this));

		Preference p = findPreference(getText(R.string.preference_resync_key));
		p.setOnPreferenceClickListener(new ResyncClickListener(this, p));

		Preference pref = findPreference(getText(R.string.preference_app_version_name_key));
		pref.setSummary(getAppVersionName());

		pref.setOnPreferenceClickListener(new VersionClickListener(this));
		updateVersionSummaries();

        // The time zone helper is created last. onActivityResult depends on it, and
        // updateWearState calls it.
        timeZoneHelper = new TimeZoneHelper(this);
        timeZoneHelper.attach(conditionCategory);

	}

	/**
	 * Shows the installed versions of the wear app and of GMS. A package that is not installed
	 * gives an empty version, so the summary reads "ver. is installed on your device."
	 */
	final void updateVersionSummaries() {
		Preference pref = findPreference(getText(R.string.preference_android_wear_app_key));
		pref.setSummary("ver." + getPackageVersion(InstalledApps.WEAR_PACKAGE) + " is installed on your device.");
		pref.setOnPreferenceClickListener(new WearAppClickListener(this));

		pref = findPreference(getText(R.string.preference_gms_key));
		pref.setSummary("ver." + getPackageVersion(InstalledApps.GMS_PACKAGE) + " is installed on your device." );
		pref.setOnPreferenceClickListener(new GmsClickListener(this));
	}

	/**
	 * Sends the watch a request message built by WearMessages.
	 */
	final void sendWatchFaces() {
		wearConnection.send(WearMessages.createRequestMessage(getContext()));
	}

	/**
	 * Asks the system to uninstall this app through ACTION_DELETE with a package: URI.
	 */
	final void uninstallApp() {
		Uri packageUri = Uri.parse("package:" + getPackageName());
		Intent uninstallIntent =
				new Intent(Intent.ACTION_DELETE, packageUri);
		startActivity(uninstallIntent);
	}

	final void rateApp() {
		Intent gotoMarket = new Intent(Intent.ACTION_VIEW);

		gotoMarket.setData(Uri.parse("market://details?id=" + getPackageName()));
		startActivity(gotoMarket);
	}

	/**
	 * Returns the versionName of the given package, or an empty string when the package is not
	 * installed.
	 */
	public String getPackageVersion(String packageName) {
		PackageManager packageManager = getPackageManager();
		PackageInfo packageInfo;
		String version = "";
		try {
			packageInfo = packageManager.getPackageInfo(packageName, 0);
			version = packageInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Sends the stored watch state back to the watch, and does nothing until a state has arrived.
	 */
	@Override
	public void sendWatchFaceSettings() {
		if (wearState != null) {
			wearConnection.send(WearMessages.createSettingsMessage(
				getContext(), wearState));
		}
	}

	@Override
	public PreferenceCategory getColoringCategory() {
		return coloringCategory;
	}

	@Override
	public WearSettings getWearState() {
		return wearState;
	}

	@Override
	public Context getContext() {
		return this;
	}

	/**
	 * Same lookup as getPackageVersion, applied to this app's own package.
	 */
	public String getAppVersionName() {
		PackageManager packageManager = getPackageManager();
		PackageInfo packageInfo;
		String version = "";
		try {
			packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
			version = packageInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

    /**
     * Every activity result goes to the time zone helper, and any exception it throws is printed
     * rather than allowed to end the activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            timeZoneHelper.handleActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPreferences();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 1: // license
			dialog = createLicenseDialog();
			break;
		default:
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * unregisterReceiver throws when the receiver is not registered, for example after a failed
	 * registration in onResume, so the catch keeps that from stopping the sync and disconnect
	 * calls.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		if (!skipNextResume) {

			try {
				unregisterReceiver(exchangeReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
			syncHelper.stop();
			wearConnection.disconnect();
		}

	}

	/**
	 * The installed app list is refreshed on every resume, including one skipped by
	 * skipNextResume, so the rows built from it later reflect changes made while the screen was
	 * away.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		installedApps.refresh();

		if (skipNextResume) {
			skipNextResume = false;
		} else {

			try {
				registerReceiver(exchangeReceiver,
						new IntentFilter(ExchangeReceiver.ACTION));
			} catch (Exception e) {
				e.printStackTrace();
			}

			syncHelper.start();
			wearConnection.connect(connectionListener);

		}

	}
}
