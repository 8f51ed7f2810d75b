/*
 * Robolectric tests that start the watch face activity, draw its front layer (0) and back layer
 * (1) at fixed UTC instants, and compare the text of each overlay, and the paint it draws with,
 * against the stored display settings and readings. set() writes a setting straight into the
 * default shared preferences, and the next draw() call reads it. The readings live in the shared
 * FaceState.readings() object, which startFace resets before each test so that weather, sun times,
 * steps and sensor values start out as placeholders. fillOf and paintOf only report what the most
 * recent draw() left in an overlay, so each test calls draw() before checking a colour.
 */
package app.watchface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.preference.PreferenceManager;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import net.talvezo.drawmode.LayerComposer;
import net.talvezo.engine.drawing.element.text.TextElement;
import net.talvezo.engine.state.FaceState;
import net.talvezo.engine.state.WeatherReport;
import net.talvezo.render.face.layer.Overlay;
import net.talvezo.sunrise.SunriseInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h320dp-round-mdpi")
public class FaceTextTest {
    /**
     * 15:07:09 gives separate hour, minute and second texts "15", "07" and "09". With the default
     * 12-hour format without a leading zero, the time shows as "3:07".
     */
    private static final String AFTERNOON = "2024-03-05T15:07:09Z";
    private static final String MORNING = "2024-03-05T09:04:05Z";
    /**
     * Expected fill of a half-day mark that applies to the drawn time, as the tests use it; DIM is
     * the fill of a mark that does not apply.
     */
    private static final int BRIGHT = Color.parseColor("#EF00FF80");
    private static final int DIM = Color.parseColor("#16000000");

    /**
     * Captured when the instance is built, before startFace changes it, so restoreZone can put it
     * back; the default zone belongs to the whole JVM and would otherwise leak into later tests.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();
    private ActivityController<WeatherFaceActivity> controller;
    private WeatherFaceActivity activity;

    @Before
    public void startFace() {
        // Pins the default zone so any part of the face that reads it agrees with the UTC instants
        // used below.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // The readings object outlives each activity, so it is cleared before the face starts;
        // steps of -1 draw as "--".
        FaceState readings = FaceState.readings();
        readings.weather = null;
        readings.sunriseInfo = null;
        readings.steps = -1;
        readings.sensorResult.available = false;
        // setup() runs the activity through create, start and resume, so its layers and listener
        // exist before draw() uses them.
        controller = Robolectric.buildActivity(WeatherFaceActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(deviceZone);
    }

    /**
     * For example, set("time_format", "12H") stores "12H" under
     * "android_wear_wface_extra_prop_time_format_value". commit() writes synchronously, so the
     * very next draw sees the value.
     */
    private void set(String item, String value) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("android_wear_wface_extra_prop_" + item + "_value", value).commit();
    }

    /** Draws the layer at the given UTC time and returns every element's text as drawn. */
    private List<String> draw(int layer, String time) {
        LayerComposer composer = (LayerComposer) activity.layers.get(layer);
        // The scene supplier returns this one state with its calendar fixed, so the drawn time
        // ignores the real clock.
        FaceState state = FaceState.readings().at(TimeZone.getTimeZone("UTC"));
        state.calendar.setTime(Date.from(Instant.parse(time)));
        composer.setScene(() -> state);
        composer.drawFace(activity.listener, false);
        List<String> texts = new ArrayList<>();
        // Every overlay is cast to TextElement, and a hidden text stays null in the list rather
        // than being skipped.
        for (Overlay overlay : composer.getOverlays()) {
            texts.add(((TextElement) overlay).text);
        }
        return texts;
    }

    /** The paint the front layer's element last drew with. */
    private Paint paintOf(int element) {
        // A fresh canvas for each call makes drawn-text event 0 this element's own draw. The 320
        // by 320 size matches the configured screen.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888));
        ((TextElement) ((LayerComposer) activity.layers.get(0)).getOverlays().get(element)).draw(canvas);
        return shadowOf(canvas).getDrawnTextEvent(0).paint;
    }

    private int fillOf(int element) {
        return paintOf(element).getColor();
    }

    @Test
    public void timeAndDateFollowTheirSettingsOnBothLayers() {
        // Front: time, steps, separator, date, P, A, hour, minute, minute, second.
        assertEquals(Arrays.asList("3:07", "--", "*", "03/05", "P", null, "15", "07", "07", "09"),
                draw(0, AFTERNOON).subList(0, 10));
        // The back layer holds exactly these ten overlays, so the whole list is compared; the
        // front layer has more, hence the subList above.
        assertEquals(Arrays.asList("3:07", "--", "*", "03/05", "P", null, "15", "07", "07", "09"), draw(1, AFTERNOON));

        set("time_format", "12H");
        set("date_format_type01", "ddmm");
        // Index 0 is the time and index 3 the date. "12H" adds the leading zero, giving "03:07",
        // and "ddmm" swaps the date to "05/03".
        assertEquals(Arrays.asList("03:07", "05/03"), pick(draw(0, AFTERNOON), 0, 3));
        assertEquals(Arrays.asList("09:04", "05/03"), pick(draw(1, MORNING), 0, 3));

        set("time_format", "24H");
        set("date_format_type01", "mmdd");
        assertEquals(Arrays.asList("15:07", "03/05"), pick(draw(0, AFTERNOON), 0, 3));
    }

    @Test
    public void marksTheHalfDayAndHidesTheSecondsWhileDimmed() {
        set("time_format", "12H");
        draw(0, AFTERNOON);
        // Index 4 is the "P" mark and index 5 the "A" mark. At 15:07 the "P" mark is lit.
        assertEquals(BRIGHT, fillOf(4));

        assertEquals(Arrays.asList("P", "A"), draw(0, MORNING).subList(4, 6));
        assertEquals(DIM, fillOf(4));
        assertEquals(BRIGHT, fillOf(5));

        set("time_format", "24H");
        draw(0, MORNING);
        // In 24-hour format the "A" mark is dimmed even in the morning.
        assertEquals(DIM, fillOf(5));

        // Pausing switches the face to its dimmed mode. The seconds overlay (index 9) then draws
        // null, and the time draws in white.
        controller.pause();
        List<String> dimmed = draw(0, AFTERNOON);
        assertEquals("15:07", dimmed.get(0));
        assertNull(dimmed.get(9));
        assertEquals(Color.WHITE, fillOf(0));

        controller.resume();
        assertEquals("09", draw(0, AFTERNOON).get(9));
        assertEquals(BRIGHT, fillOf(0));
        set("always_draw_black_white_mode", "DRAWING_BLACK_WHITE_MODE");
        draw(0, AFTERNOON);
        assertEquals(Color.WHITE, fillOf(0));
    }

    @Test
    public void weatherTextsFollowTheReportAndTheUnitSettings() {
        // Sunrise, sunset, humidity, precipitation, pressure, condition, wind speed, direction, unit.
        assertEquals(Arrays.asList("--", "--", "--", "--", "--", "--", "--", "--", "MPH"), draw(0, AFTERNOON).subList(10, 19));

        WeatherReport weather = new WeatherReport();
        weather.conditionIcon = "c";
        weather.humidity = 65;
        weather.precipitation = 30;
        // By the assertions that follow: 1013.25 gives "29.92" in inches and "1013" in hPa, and a
        // wind speed of 10 gives "22.4" in MPH, "36.0" in km/H, "19.4" in knots and "10.0" in m/s.
        weather.pressure = 1013.25f;
        weather.windSpeed = 10f;
        weather.windDirection = 270;
        for (int i = 0; i < 3; i++) {
            // Target dates 5, 6 and 7 March give the day names "Tue", "Wed" and "Thu".
            // Temperatures 20, 25 and 30 give 68, 77 and 86 in Fahrenheit.
            weather.forecast[i].targetTime = Date.from(Instant.parse("2024-03-0" + (5 + i) + "T12:00:00Z"));
            weather.forecast[i].icon = "i" + i;
            weather.forecast[i].temperature = 20 + 5 * i;
        }
        // Once tomorrow has a high and a low, tomorrow's slots show them instead of its own
        // temperature: 28 and 16 give "82/61" in Fahrenheit (82.4 and 60.8 rounded).
        weather.forecast[1].high = 28;
        weather.forecast[1].low = 16;
        SunriseInfo sun = new SunriseInfo();
        sun.todaySunriseDate = Date.from(Instant.parse("2024-03-05T06:12:00Z"));
        sun.todaySunsetDate = Date.from(Instant.parse("2024-03-05T18:40:00Z"));
        FaceState.readings().weather = weather;
        FaceState.readings().sunriseInfo = sun;

        List<String> texts = draw(0, AFTERNOON);
        assertEquals(Arrays.asList("6:12AM", "6:40PM", "65%", "30%", "29.92", "c", "22.4", "270", "MPH"), texts.subList(10, 19));
        // The wind direction and its unit label are 7 pixels high, scaled by 1.1 and 1.2.
        assertEquals(Arrays.asList(7 * 1.1f, 7 * 1.2f), Arrays.asList(paintOf(17).getTextSize(), paintOf(18).getTextSize()));
        // Forecast slots (day, icon, temperature): today, tomorrow, the day after, tomorrow; tomorrow's
        // slots show high/low.
        assertEquals(Arrays.asList("Tue", "i0", "68°", "Wed", "i1", "82/61", "Thu", "i2", "86°", "Wed", "i1", "82/61"),
                texts.subList(21, 33));

        set("time_format", "24H");
        set("weather_temperature_unit", "CELSIUS");
        set("weather_pressure_unit", "HPA");
        set("weather_wind_speed_unit", "KMPH");
        texts = draw(0, AFTERNOON);
        // Indexes 10 and 11 are sunrise and sunset, 14 is pressure, 16 is wind speed and 18 is its
        // unit label.
        assertEquals(Arrays.asList("06:12", "18:40", "1013", "36.0", "km/H"), pick(texts, 10, 11, 14, 16, 18));
        assertEquals(Arrays.asList("20°", "28/16", "30°"), pick(texts, 23, 26, 29));

        set("weather_wind_speed_unit", "KNOTS");
        assertEquals(Arrays.asList("19.4", "kn"), pick(draw(0, AFTERNOON), 16, 18));
        set("weather_wind_speed_unit", "MPS");
        assertEquals(Arrays.asList("10.0", "m/s"), pick(draw(0, AFTERNOON), 16, 18));
    }

    @Test
    public void deviceValuesFollowTheReadingsAndTheUnitSettings() {
        FaceState readings = FaceState.readings();
        readings.steps = 4321;
        readings.sensorResult.available = true;
        // As the assertions show, altitude is converted from metres (1000 gives 3280.8 ft) and
        // speed from metres per second (10 gives 22.4 MPH). A low altitude draws as a bound: 100
        // gives "<500ft" and 150 gives "<200m".
        readings.sensorResult.state.altitude.value = 100.0;
        readings.sensorResult.state.altitude.updated = true;
        readings.sensorResult.state.speed.value = 10f;
        readings.sensorResult.state.speed.updated = true;
        // Steps, altitude, speed.
        assertEquals(Arrays.asList("4321", "<500ft", "22.4MPH"), pick(draw(0, AFTERNOON), 1, 19, 20));
        // Steps also show on the back layer, at index 1.
        assertEquals("4321", draw(1, AFTERNOON).get(1));

        // The updated flags stay set from above, so only the value changes here.
        readings.sensorResult.state.altitude.value = 1000.0;
        set("gps_moving_speed_unit", "GPS_KMPH");
        assertEquals(Arrays.asList("3280.8ft", "36.0km/h"), pick(draw(0, AFTERNOON), 19, 20));

        set("altitude_unit", "ALT_METERS");
        set("gps_moving_speed_unit", "GPS_KNOTS");
        assertEquals(Arrays.asList("1000.0m", "19.4kn"), pick(draw(0, AFTERNOON), 19, 20));
        readings.sensorResult.state.altitude.value = 150.0;
        set("gps_moving_speed_unit", "GPS_MPS");
        assertEquals(Arrays.asList("<200m", "10.0m/s"), pick(draw(0, AFTERNOON), 19, 20));
    }

    /**
     * Returns the texts in the order of the given indexes, with repeats allowed; an index past the
     * end throws.
     */
    private static List<String> pick(List<String> texts, int... indexes) {
        List<String> picked = new ArrayList<>();
        for (int i : indexes) {
            picked.add(texts.get(i));
        }
        return picked;
    }
}
