/*
 * Feeds the watch's battery level, heart rate, step count and GPS altitude and speed into the
 * shared readings. Every layer copies those readings when it is drawn. start registers a battery
 * receiver, two sensor listeners and GPS updates; stop removes them all, so the two calls should
 * be paired on one instance. Each callback writes straight into FaceState.readings(), so a new
 * value reaches the layers at their next copy.
 */
package net.talvezo.engine.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.BatteryManager;

import net.talvezo.common.data.SensorResult;

/**
 * The watch's own inputs (battery, heart rate, steps, GPS) written into the readings while the
 * face runs.
 */
public class WatchInputs implements SensorEventListener, LocationListener {
    private final Context context;
    private final SensorManager sensors;
    private final LocationManager locations;

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Converts the level to a percent with integer division: level 45 of scale 50 gives 45
            // * 100 / 50 = 90. When both extras are missing, the result is -1 * 100 / 100 = -1,
            // the value meaning "not yet received".
            FaceState.readings().battery = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100
                    / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        }
    };

    public WatchInputs(Context context) {
        this.context = context;
        sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void start() {
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the current level is delivered as soon
        // as the receiver is registered.
        context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_HEART_RATE), SensorManager.SENSOR_DELAY_NORMAL);
        sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER), SensorManager.SENSOR_DELAY_NORMAL);
        // Asks for GPS fixes at most every 1000 ms with no minimum distance; Android throws a
        // SecurityException if location permission has not been granted.
        locations.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
    }

    public void stop() {
        context.unregisterReceiver(batteryReceiver);
        // One call removes both sensor listeners, because both were registered with this same
        // instance.
        sensors.unregisterListener(this);
        locations.removeUpdates(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_HEART_RATE) {
            // Heart rate arrives as a float in beats per minute and is truncated to an int.
            FaceState.readings().heartRate = (int) event.values[0];
        } else if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // The Android step counter reports steps since the last reboot, not since the start of
            // the day.
            FaceState.readings().steps = (int) event.values[0];
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // Updates the shared SensorResult in place. FaceState.at copies this reference into every
        // layer's copy, so layers see these fields change even without a fresh copy.
        SensorResult result = FaceState.readings().sensorResult;
        result.state.altitude.value = location.getAltitude();
        result.state.altitude.updated = true;
        result.state.speed.value = location.getSpeed();
        result.state.speed.updated = true;
        // Marks the result as available once any fix has arrived.
        result.available = true;
    }
}
