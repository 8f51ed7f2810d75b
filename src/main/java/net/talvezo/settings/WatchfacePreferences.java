/*
 * Declares the watch face's setting items as static fields, each built by chaining setters on a
 * PreferenceItem created from a storage key. Each item gets a title and summary, given as literal
 * text or string resource ids, a default value, and usually a list of stored entry values with
 * matching display titles. Entry values and titles are parallel arrays paired by index, so an
 * option must be added at the same position in both. Each default shown matches one of its item's
 * entry values. The class is abstract and builds on BasePreferences.
 */
package net.talvezo.settings;

import net.talvezo.aw.intent_conn.prefs.PreferenceItem;
import net.talvezo.aw.watchface.af05.R;
import net.talvezo.aw.watchface.face01.BasePreferences;

public abstract class WatchfacePreferences extends BasePreferences {

    /**
     * Only a key, title, summary and default are given, with no entry values or titles. The title
     * is literal text rather than a resource id, and the summary "%s" is a format placeholder, not
     * fixed text.
     */
    public static PreferenceItem digitsColorType =
            new PreferenceItem("digits_color_type01")
                    .setTitle("Digits Color(It's applied to the Non Black-and-White mode)")
                    .setSummary("%s")
                    .setDefaultValue("DIGITS_COLOR_DEFAULT")
    ;
    /**
     * Two options. Unlike most items here, the summary is a string resource rather than "%s". The
     * default, FAHRENHEIT, is the first entry and pairs by index with the Fahrenheit title
     * resource.
     */
    public static PreferenceItem weatherTemperatureUnit =
            new PreferenceItem("weather_temperature_unit")
                    .setTitle(R.string.WEATHER_TEMPERATURE_UNIT__PREFERENCE_TITLE)
                    .setSummary(R.string.WEATHER_TEMPERATURE_UNIT__PREFERENCE_SUMMARY)
                    .setDefaultValue("FAHRENHEIT")
                    .setEntryValues(new String[]{"FAHRENHEIT", "CELSIUS"})
                    .setEntryTitleIds(new int[]{R.string.WEATHER_TEMPERATURE_UNIT_PREF_VALUE_FAHRENHEIT,
                            R.string.WEATHER_TEMPERATURE_UNIT_PREF_VALUE_CELSIUS})
    ;

    /**
     * Titles here are literal strings, not resource ids: "INCH_HG" shows as "in." and "HPA" as
     * "hPa". The default is INCH_HG, the first entry.
     */
    public static PreferenceItem weatherPressureUnit =
            new PreferenceItem("weather_pressure_unit")
                    .setTitle(R.string.WEATHER_PRESSURE_UNIT__PREFERENCE_TITLE)
                    .setSummary(R.string.WEATHER_PRESSURE_UNIT__PREFERENCE_SUMMARY)
                    .setDefaultValue("INCH_HG")
                    .setEntryValues(new String[]{"INCH_HG", "HPA"})
                    .setEntryTitles(new String[]{"in.", "hPa"})
    ;

    /**
     * Four units paired by index: MPH, MPS, KMPH and KNOTS go with the mile-per-hour,
     * meter-per-second, kilometer-per-hour and knots title resources. The default is MPH, the
     * first entry.
     */
    public static PreferenceItem weatherWindSpeedUnit =
            new PreferenceItem("weather_wind_speed_unit")
                    .setTitle(R.string.WEATHER_WIND_SPEED_UNIT__PREFERENCE_TITLE)
                    .setSummary("%s")
                    .setDefaultValue("MPH")
                    .setEntryValues(new String[]{"MPH", "MPS", "KMPH", "KNOTS"})
                    .setEntryTitleIds(new int[]{R.string.WEATHER_WIND_SPEED_UNIT_PREF_VALUE_MILE_PER_HOUR,
                            R.string.WEATHER_WIND_SPEED_UNIT_PREF_VALUE_METER_PER_SEC,
                            R.string.WEATHER_WIND_SPEED_UNIT_PREF_VALUE_KILO_METER_PER_HOUR,
                            R.string.WEATHER_WIND_SPEED_UNIT_PREF_VALUE_KNOTS})
    ;

    /**
     * Seven values and seven literal titles; the trailing comma in each array initializer adds no
     * extra element. COLOR_FILTER_MODE_NONE, shown as "Default", is both the default and the first
     * entry.
     */
    public static PreferenceItem colorFilterOnBlackWhiteMode =
            new PreferenceItem("color_filter_on_black_white_mode")
                    .setTitle(R.string.COLOR_FILTER_ON_GRAY_SCALE__PREFERENCE_TITLE)
                    .setSummary("%s")
                    .setDefaultValue("COLOR_FILTER_MODE_NONE")
                    .setEntryValues(new String[]{"COLOR_FILTER_MODE_NONE",
                            "COLOR_FILTER_MODE_COLOR_BLUE",
                            "COLOR_FILTER_MODE_COLOR_RED",
                            "COLOR_FILTER_MODE_COLOR_MAGENDA",
                            "COLOR_FILTER_MODE_COLOR_GREEN",
                            "COLOR_FILTER_MODE_COLOR_CYAN",
                            "COLOR_FILTER_MODE_COLOR_YELLOW",
                    })
                    .setEntryTitles(new String[]{"Default",
                            "Blue",
                            "Red",
                            "Magenta",
                            "Green",
                            "Cyan",
                            "Yellow",
                    })
    ;
    /**
     * The default, DRAWING_COLORED_MODE, is the second entry, so it pairs with the second title
     * id, the DEFAULT one, not the BLACK_WHITE one.
     */
    public static PreferenceItem alwaysDrawBlackWhiteMode =
            new PreferenceItem("always_draw_black_white_mode")
                    .setTitle(R.string.ALWAYS_SHOWING_BLACK_WHITE_MODE__PREFERENCE_TITLE)
                    .setSummary("%s")
                    .setDefaultValue("DRAWING_COLORED_MODE")
                    .setEntryValues(new String[]{"DRAWING_BLACK_WHITE_MODE", "DRAWING_COLORED_MODE"})
                    .setEntryTitleIds(new int[]{R.string.ALWAYS_SHOWING_BLACK_WHITE_MODE_PREF_VALUE_BLACK_WHITE,
                            R.string.ALWAYS_SHOWING_BLACK_WHITE_MODE_PREF_VALUE_DEFAULT})
    ;
    /**
     * Stored values are the lowercase strings "ddmm" and "mmdd". The default "mmdd" is the second
     * entry and takes the MM_DD title.
     */
    public static PreferenceItem dateFormatType =
            new PreferenceItem("date_format_type01")
                    .setTitle(R.string.DATE_FORMAT_TYPE01__PREFERENCE_TITLE)
                    .setSummary("%s")
                    .setDefaultValue("mmdd")
                    .setEntryValues(new String[]{"ddmm", "mmdd"})
                    .setEntryTitleIds(new int[]{R.string.DATE_FORMAT_TYPE01_PREF_VALUE_DD_MM,
                            R.string.DATE_FORMAT_TYPE01_PREF_VALUE_MM_DD}
                    )
    ;

    /**
     * Three options. The default "12H_NO_ZERO_FRONT" is the middle entry and pairs with the
     * 12-hour no-zero-front title id.
     */
    public static PreferenceItem timeFormat = new PreferenceItem("time_format")
            .setTitle(R.string.TIME_FORMAT_PREFERENCE_TITLE)
            .setSummary("%s")
            .setDefaultValue("12H_NO_ZERO_FRONT")
            .setEntryValues(new String[]{"12H", "12H_NO_ZERO_FRONT", "24H"})
            .setEntryTitleIds(new int[]{R.string.TIME_FORMAT_PREF_12HOURS,
                    R.string.TIME_FORMAT_PREF_12HOURS_NO_ZERO_FRONT,
                    R.string.TIME_FORMAT_PREF_24HOURS})
    ;

    /**
     * The two entry values differ in form, with PREF_ only in the disabled one. The default must
     * match that second string exactly, and it does.
     */
    public static PreferenceItem stayColorModeDrawingWhenDimmed =
            new PreferenceItem("stay_color_mode_drawing_when_dimmed")
                    .setTitle(R.string.STAY_COLOR_MODE_IF_DIMMED_PREFERENCE_TITLE)
                    .setSummary("%s")
                    .setDefaultValue("STAY_COLOR_MODE_IF_DIMMED_PREF_DISABLED")
                    .setEntryValues(new String[]{"STAY_COLOR_MODE_IF_DIMMED_ENABLED", "STAY_COLOR_MODE_IF_DIMMED_PREF_DISABLED"})
                    .setEntryTitleIds(new int[]{R.string.STAY_COLOR_MODE_IF_DIMMED_PREF_ENABLED,
                            R.string.STAY_COLOR_MODE_IF_DIMMED_PREF_DISABLED})
    ;

    /**
     * Six backgrounds: BG_DEFAULT shows as "Default", and BG_01 to BG_05 pair in order with the
     * five named literal titles, so BG_03 shows as "Jadeite Green".
     */
    public static PreferenceItem selectBackgroundImage =
            new PreferenceItem("select_background_image")
                    .setTitle(R.string.SELECT_BACKGROUND_IMAGE__PREFERENCE_TITLE)
                    .setSummary("%s")
                    .setDefaultValue("BG_DEFAULT")
                    .setEntryValues(new String[]{"BG_DEFAULT", "BG_01", "BG_02", "BG_03", "BG_04", "BG_05"
                    })
                    .setEntryTitles(new String[]{"Default",
                            "Classic Gray",
                            "Retro Carnelian",
                            "Jadeite Green",
                            "Howlite",
                            "Opal Pink"
                    })

    ;


    /**
     * Plain ENABLED and DISABLED values. The default is DISABLED, the second entry.
     */
    public static PreferenceItem showWearSideBatteryInfo =
            new PreferenceItem("show_wear_side_battery_info")
                    .setTitle(R.string.SHOW_WEAR_SIDE_BATTERY_INFO_MODE__PREFERENCE_TITLE)
                    .setSummary("%s")
                    .setDefaultValue("DISABLED")
                    .setEntryValues(new String[]{"ENABLED", "DISABLED"})
                    .setEntryTitleIds(new int[]{R.string.SHOW_WEAR_SIDE_BATTERY_INFO_MODE_PREF_VALUE_ENABLED,
                            R.string.SHOW_WEAR_SIDE_BATTERY_INFO_MODE_PREF_VALUE_DISABLED})
    ;

    /**
     * Uses the same ENABLED and DISABLED value strings as the wear-side item and is told apart
     * only by its key. It is also off by default.
     */
    public static PreferenceItem showMobileSideBatteryInfo =
            new PreferenceItem("show_mobile_side_battery_info")
                    .setTitle(R.string.SHOW_MOBILE_SIDE_BATTERY_INFO_MODE__PREFERENCE_TITLE)
                    .setSummary("%s")
                    .setDefaultValue("DISABLED")
                    .setEntryValues(new String[]{"ENABLED", "DISABLED"})
                    .setEntryTitleIds(new int[]{R.string.SHOW_MOBILE_SIDE_BATTERY_INFO_MODE_PREF_VALUE_ENABLED,
                            R.string.SHOW_MOBILE_SIDE_BATTERY_INFO_MODE_PREF_VALUE_DISABLED})
    ;

    /**
     * On by default: the default is the first entry value, the enabled one.
     */
    public static PreferenceItem enableHeartRateSensor =
            new PreferenceItem("enable_heart_rate_sensor")
                    .setTitle(R.string.ENABLE_HEART_RATE_SENSOR_PREFERENCE_TITLE)
                    .setSummary("%s")
                    .setDefaultValue("ENABLE_HEART_RATE_SENSOR_ENABLED")
                    .setEntryValues(new String[]{"ENABLE_HEART_RATE_SENSOR_ENABLED", "ENABLE_HEART_RATE_SENSOR_PREF_DISABLED"})
                    .setEntryTitleIds(new int[]{R.string.ENABLE_HEART_RATE_SENSOR_PREF_VALUE_ENABLED,
                            R.string.ENABLE_HEART_RATE_SENSOR_PREF_VALUE_DISABLED})
    ;

    /**
     * Values are strings, not numbers, paired by index with titles: "0" with the realtime title,
     * "60" with the 1-minute title and "1200" with the 20-minute title, consistent with seconds.
     * The default "15" is the fifth entry.
     */
    public static PreferenceItem hrSensorIntervalSec =
            new PreferenceItem("hr_sensor_interval_sec")
                    .setTitle(R.string.HR_SENSOR_INTERVAL_PREFERENCE_TITLE)
                    .setSummary("%s")
                    .setDefaultValue("15")
                    .setEntryValues(new String[]{"0", "2", "5", "10", "15", "30", "60", "300", "1200"})
                    .setEntryTitleIds(new int[]{R.string.HR_SENSOR_INTERVAL_PREF_DISP_REALTIME,
                            R.string.HR_SENSOR_INTERVAL_PREF_DISP_EVERY_2SEC,
                            R.string.HR_SENSOR_INTERVAL_PREF_DISP_EVERY_5SEC,
                            R.string.HR_SENSOR_INTERVAL_PREF_DISP_EVERY_10SEC,
                            R.string.HR_SENSOR_INTERVAL_PREF_DISP_EVERY_15SEC,
                            R.string.HR_SENSOR_INTERVAL_PREF_DISP_EVERY_30SEC,
                            R.string.HR_SENSOR_INTERVAL_PREF_DISP_EVERY_1MIN,
                            R.string.HR_SENSOR_INTERVAL_PREF_DISP_EVERY_5MIN,
                            R.string.HR_SENSOR_INTERVAL_PREF_DISP_EVERY_20MIN})
    ;

    @Deprecated
    public static PreferenceItem enableHrSensorWhileInAmbientMode =
            new PreferenceItem("enable_hr_sensor_while_in_ambient_mode")
                    .setTitle(R.string.ENABLE_HR_SENSOR_ON_AMBIENT_PREFERENCE_TITLE)
                    .setSummary("%s")
                    .setDefaultValue("ENABLE_HR_SENSOR_ON_AMBIENT_PREF_VALUE_ENABLED")
                    .setEntryValues(new String[]{"ENABLE_HR_SENSOR_ON_AMBIENT_PREF_VALUE_ENABLED",
                            "ENABLE_HR_SENSOR_ON_AMBIENT_PREF_VALUE_DISABLED"})
                    .setEntryTitleIds(new int[]{R.string.ENABLE_HR_SENSOR_ON_AMBIENT_PREF_VALUE_ENABLED,
                            R.string.ENABLE_HR_SENSOR_ON_AMBIENT_PREF_VALUE_DISABLED})

    ;


    /**
     * Same shape as the ambient item, but disabled by default: the default is the second entry
     * value.
     */
    public static PreferenceItem enableHrSensorWhileInInvisibleMode =
            new PreferenceItem("enable_hr_sensor_while_in_invisible_mode")
                    .setTitle(R.string.ENABLE_HR_SENSOR_ON_INVISIBLE_PREFERENCE_TITLE)
                    .setSummary("%s")
                    .setDefaultValue("ENABLE_HR_SENSOR_ON_INVISIBLE_PREF_VALUE_DISABLED")
                    .setEntryValues(new String[]{"ENABLE_HR_SENSOR_ON_INVISIBLE_PREF_VALUE_ENABLED",
                            "ENABLE_HR_SENSOR_ON_INVISIBLE_PREF_VALUE_DISABLED"})
                    .setEntryTitleIds(new int[]{R.string.ENABLE_HR_SENSOR_ON_INVISIBLE_PREF_VALUE_ENABLED,
                            R.string.ENABLE_HR_SENSOR_ON_INVISIBLE_PREF_VALUE_DISABLED})

    ;

    /**
     * Must stay declared above stepDetectorSensitivity, because static fields initialize in text
     * order and this would still be null there if it came later. It is not final, yet reassigning
     * it afterwards leaves the built item's default as "05".
     */
    public static String defaultStepSensitivity = "05";

    /**
     * Values are zero-padded two-digit strings, "01" through "10", each paired by index with its
     * level title. The default comes from defaultStepSensitivity and is one of them.
     */
    public static PreferenceItem stepDetectorSensitivity =
            new PreferenceItem("step_detector_sensitivity")
                    .setTitle(R.string.STEP_DETECTOR_SENSITIVITY_PREFERENCE_TITLE)
                    .setSummary("%s")
                    .setDefaultValue(WatchfacePreferences.defaultStepSensitivity)
                    .setEntryValues(new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10"})
                    .setEntryTitleIds(new int[]{R.string.STEP_DETECTOR_SENSITIVITY_PREF_DISP_LV_01,
                            R.string.STEP_DETECTOR_SENSITIVITY_PREF_DISP_LV_02,
                            R.string.STEP_DETECTOR_SENSITIVITY_PREF_DISP_LV_03,
                            R.string.STEP_DETECTOR_SENSITIVITY_PREF_DISP_LV_04,
                            R.string.STEP_DETECTOR_SENSITIVITY_PREF_DISP_LV_05,
                            R.string.STEP_DETECTOR_SENSITIVITY_PREF_DISP_LV_06,
                            R.string.STEP_DETECTOR_SENSITIVITY_PREF_DISP_LV_07,
                            R.string.STEP_DETECTOR_SENSITIVITY_PREF_DISP_LV_08,
                            R.string.STEP_DETECTOR_SENSITIVITY_PREF_DISP_LV_09,
                            R.string.STEP_DETECTOR_SENSITIVITY_PREF_DISP_LV_10})
    ;

    /**
     * The same four units as wind speed, but with a GPS_ prefix, so the stored values of the two
     * settings never coincide. The default is GPS_MPH, the first entry.
     */
    public static PreferenceItem gpsMovingSpeedUnit =
            new PreferenceItem("gps_moving_speed_unit")
                    .setTitle(R.string.GPS_MOVING_SPEED_UNIT__PREFERENCE_TITLE)
                    .setSummary("%s")
                    .setDefaultValue("GPS_MPH")
                    .setEntryValues(new String[]{"GPS_MPH", "GPS_MPS", "GPS_KMPH", "GPS_KNOTS"})
                    .setEntryTitleIds(new int[]{R.string.GPS_MOVING_SPEED_UNIT_PREF_VALUE_MILE_PER_HOUR,
                            R.string.GPS_MOVING_SPEED_UNIT_PREF_VALUE_METER_PER_SEC,
                            R.string.GPS_MOVING_SPEED_UNIT_PREF_VALUE_KILO_METER_PER_HOUR,
                            R.string.GPS_MOVING_SPEED_UNIT_PREF_VALUE_KNOTS})
    ;
    /**
     * Two options; the trailing comma in the values array adds no element, so two values pair with
     * two title ids. The default, ALT_FEETS, is the second entry.
     */
    public static PreferenceItem altitudeUnit =
            new PreferenceItem("altitude_unit")
                    .setTitle(R.string.ALTITUDE_UNIT__PREFERENCE_TITLE)
                    .setSummary("%s")
                    .setDefaultValue("ALT_FEETS")
                    .setEntryValues(new String[]{"ALT_METERS", "ALT_FEETS",})
                    .setEntryTitleIds(new int[]{R.string.ALTITUDE_UNIT_PREF_VALUE_METERS,
                            R.string.ALTITUDE_UNIT_PREF_VALUE_FEETS})
    ;
}
