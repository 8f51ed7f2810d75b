package net.talvezo.common.data;

import net.talvezo.aw.sensor.data.value.SensorValue;

/**
 * The GPS readings; available once a fix has arrived.
 */
public class SensorResult {
    public boolean available = false;
    public final GpsState state = new GpsState();

    public static class GpsState {
        public final SensorValue<Double> altitude = new SensorValue<>(0.0);
        public final SensorValue<Float> speed = new SensorValue<>(0f);
    }
}
