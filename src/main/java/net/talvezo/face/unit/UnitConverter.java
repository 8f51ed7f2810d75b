/*
 * Converts metric sensor values to feet, miles, mph, km/h and knots, and formats floats with one
 * decimal or none.
 */
package net.talvezo.face.unit;

import java.text.DecimalFormat;

public class UnitConverter {

    /**
     * A DecimalFormat built from a pattern uses the default locale's symbols and half-even
     * rounding, so 2.25 formats as "2.2".
     */
    private final DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");
    private final DecimalFormat wholeFormat = new DecimalFormat("0");

    public String formatOneDecimal(float val) {
        return oneDecimalFormat.format(val);
    }

    public String formatWhole(float val) {
        return wholeFormat.format(val);
    }

    public float toKnots(float speed) {
        return speed / 0.5144445f;
    }

    public float toMilesPerHour(float speed) {
        return toMiles(speed) * 3600;
    }

    public float toKilometersPerHour(float speed) {
        return 3600 * speed / 1000;
    }

    public float toFeet(float alt) {
        return alt / 0.3048f;
    }

    public float toMiles(float meters) {
        return meters / 1609.344f;
    }
}
