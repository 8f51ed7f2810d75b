package net.talvezo.aw.sensor.data.value;

/**
 * A reading and whether it came since the face last drew.
 */
public class SensorValue<T> {
    public T value;
    public boolean updated = false;

    public SensorValue(T value) {
        this.value = value;
    }
}
