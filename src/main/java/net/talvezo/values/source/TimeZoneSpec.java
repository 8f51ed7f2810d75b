package net.talvezo.values.source;

import java.util.TimeZone;

/**
 * A layer's time zone: the device's zone, or the one with the given id.
 */
public class TimeZoneSpec {
    private final String id;

    public TimeZoneSpec() {
        this(null);
    }

    public TimeZoneSpec(String id) {
        this.id = id;
    }

    public TimeZone getTimeZone() {
        return id == null ? TimeZone.getDefault() : TimeZone.getTimeZone(id);
    }
}
