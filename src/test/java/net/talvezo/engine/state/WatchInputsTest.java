/*
 * Tests that the face activity feeds its inputs into the shared FaceState.readings() object:
 * battery broadcasts, heart rate and step sensors, GPS fixes and weather broadcasts. It also
 * checks that these inputs reach the overlay texts, that they stop once the activity is destroyed,
 * and that the weather's sun times decide day or night. The readings object outlives each
 * activity, so clearReadings resets it after every test.
 */
package net.talvezo.engine.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.watchface.WeatherFaceActivity;
import net.talvezo.common.data.SensorResult;
import net.talvezo.drawmode.LayerComposer;
import net.talvezo.engine.drawing.element.text.TextElement;
import net.talvezo.sunrise.DayOrNight;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h320dp-round-mdpi")
public class WatchInputsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = app.getSystemService(SensorManager.class);
    private final LocationManager locations = app.getSystemService(LocationManager.class);

    @After
    public void clearReadings() {
        FaceState readings = FaceState.readings();
        readings.battery = -1;
        readings.heartRate = -1;
        readings.steps = -1;
        readings.sensorResult = new SensorResult();
        readings.weather = null;
        readings.sunriseInfo = null;
    }

    /**
     * Sunrise and sunset are given as offsets from now. The intent is limited to this app's
     * package, and idling the looper delivers it before the method returns.
     */
    private void sendWeather(long sunriseFromNow, long sunsetFromNow) {
        long now = System.currentTimeMillis();
        Intent weather = new Intent(WeatherReceiver.ACTION).setPackage(app.getPackageName())
                .putExtra("condition", "B").putExtra("humidity", 64)
                .putExtra("todaySunrise", now + sunriseFromNow).putExtra("todaySunset", now + sunsetFromNow);
        for (int i = 0; i < 3; i++) {
            weather.putExtra("forecast" + i + ".icon", "B");
        }
        app.sendBroadcast(weather);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void inputsReachTheFaceTexts() {
        // The sensors are added before the activity is built, so it can find them and register for
        // them.
        Sensor heart = ShadowSensor.newInstance(Sensor.TYPE_HEART_RATE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(heart);
        shadowOf(sensors).addSensor(counter);
        // Sent as sticky, so the activity receives it when it registers: level 114 of a scale of
        // 200 gives 57.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 114).putExtra(BatteryManager.EXTRA_SCALE, 200));
        WeatherFaceActivity activity = Robolectric.buildActivity(WeatherFaceActivity.class).setup().get();

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(heart, new float[] {72f}).build(), heart);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[] {4321f}).build(), counter);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // By the assertion below, 350.5 metres shows as "1149.9ft" and 1.4 metres per second as
        // "3.1MPH".
        fix.setAltitude(350.5);
        fix.setSpeed(1.4f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        sendWeather(-3600000, 3600000);
        // A frame must be drawn so the overlays take on the new readings.
        activity.drawFrame();

        List<String> texts = new ArrayList<>();
        // Texts from all layers are collected, and containsAll ignores their order and position.
        for (Object layer : activity.layers) {
            for (Object overlay : ((LayerComposer) layer).getOverlays()) {
                texts.add(((TextElement) overlay).text);
            }
        }
        assertEquals(57, FaceState.readings().battery);
        assertEquals(72, FaceState.readings().heartRate);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("4321", "1149.9ft", "3.1MPH", "64%")));
    }

    @Test
    public void inputsStopWithTheFace() {
        Sensor heart = ShadowSensor.newInstance(Sensor.TYPE_HEART_RATE);
        shadowOf(sensors).addSensor(heart);
        // The activity is set up and then destroyed at once, before any input arrives.
        Robolectric.buildActivity(WeatherFaceActivity.class).setup().destroy();

        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(heart, new float[] {72f}).build(), heart);
        shadowOf(locations).simulateLocation(new Location(LocationManager.GPS_PROVIDER));
        shadowOf(Looper.getMainLooper()).idle();
        // None of the inputs sent after destroy may change the reset values.
        assertEquals(-1, FaceState.readings().battery);
        assertEquals(-1, FaceState.readings().heartRate);
        assertFalse(FaceState.readings().sensorResult.available);
    }

    @Test
    public void weatherTellsNightFromDay() {
        // Sunrise one hour ago and sunset in one hour means day.
        sendWeather(-3600000, 3600000);
        assertEquals(DayOrNight.DAY, FaceState.readings().sunriseInfo.nowDayOrNight);
        assertFalse(FaceState.readings().sunriseInfo.nowIsNight);
        // Both times still ahead means it is before sunrise, so night.
        sendWeather(3600000, 7200000);
        assertEquals(DayOrNight.NIGHT, FaceState.readings().sunriseInfo.nowDayOrNight);
        // Both times already past means it is after sunset, so night too.
        sendWeather(-7200000, -3600000);
        assertTrue(FaceState.readings().sunriseInfo.nowIsNight);
    }
}
