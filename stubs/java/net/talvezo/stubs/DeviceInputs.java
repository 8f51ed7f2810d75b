package net.talvezo.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * Hands the watch's readings written in a properties file (stubs/device.properties: battery %,
 * heart rate, steps, GPS altitude in m and speed in m/s) to Robolectric's shadows, so that the face
 * receives them through Android's own battery broadcast, sensors and location manager.
 */
public class DeviceInputs {
    private final Properties file = new Properties();

    public DeviceInputs(String path) throws IOException {
        try (Reader in = new FileReader(path)) {
            file.load(in);
        }
    }

    /**
     * Before the face starts: the watch has a heart-rate sensor and a step counter, and the sticky
     * battery broadcast holds the battery level.
     */
    public void install(Context context) {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_HEART_RATE));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, Integer.parseInt(file.getProperty("battery")));
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        context.sendStickyBroadcast(battery);
    }

    /**
     * While the face runs: the sensors report and a GPS fix arrives.
     */
    public void deliver(Context context) {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        report(sensors, Sensor.TYPE_HEART_RATE, "heartRate");
        report(sensors, Sensor.TYPE_STEP_COUNTER, "steps");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setAltitude(Double.parseDouble(file.getProperty("altitude")));
        fix.setSpeed(Float.parseFloat(file.getProperty("speed")));
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    private void report(SensorManager sensors, int type, String key) {
        Sensor sensor = sensors.getDefaultSensor(type);
        float[] values = {Float.parseFloat(file.getProperty(key))};
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build(), sensor);
    }
}
