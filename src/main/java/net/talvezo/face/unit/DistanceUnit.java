/*
 * Selects whether distances are shown in meters or in feet.
 */
package net.talvezo.face.unit;

public enum DistanceUnit {
    METER,
    FEET
}
