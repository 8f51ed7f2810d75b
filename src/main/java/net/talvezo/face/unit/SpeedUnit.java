/*
 * Selects the speed unit, from meters per second to knots.
 */
package net.talvezo.face.unit;

public enum SpeedUnit {
    METER_PER_SEC,
    KILO_METER_PER_HOUR,
    MILES_PER_HOUR,
    KNOT
}
