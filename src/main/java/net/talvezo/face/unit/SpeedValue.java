/*
 * Turns the sensor speed, taken as meters per second, into display text in the unit chosen at
 * construction. Updated readings are cached in lastSpeed and reused while the sensor reports no
 * update, and zero is shown when there is no sensor data. Unlike the distance text, no exceptions
 * are caught here.
 */
package net.talvezo.face.unit;

import net.talvezo.aw.sensor.data.value.SensorValue;
import net.talvezo.common.data.SensorResult;
import net.talvezo.common.data.UnitValue;

public class SpeedValue extends UnitValue {
    private float lastSpeed = 0;
    public boolean withUnit = false;
    private SpeedUnit unit = SpeedUnit.METER_PER_SEC;
    private final UnitConverter converter = new UnitConverter();
    public boolean integerFormat = false;

    public SpeedValue(SpeedUnit unit, boolean showUnit) {
        this.unit = unit;
        this.withUnit = showUnit;
    }

    /**
     * Converts from meters per second and adds the suffix only when asked. For 10 m/s this gives
     * 36.0 km/h, 22.4 MPH and 19.4 kn, or 36, 22 and 19 with integerFormat.
     */
    private String formatSpeed(float speed, boolean showUnit) {
        switch (unit) {
            case MILES_PER_HOUR:
                String unitMphStr = showUnit ? "MPH" : "";
                return integerFormat ?
                        converter.formatWhole(converter.toMilesPerHour(speed)) + unitMphStr :
                        converter.formatOneDecimal(converter.toMilesPerHour(speed)) + unitMphStr;
            case KILO_METER_PER_HOUR:
                String unitKphStr = showUnit ? "km/h" : "";
                return integerFormat ?
                        converter.formatWhole(converter.toKilometersPerHour(speed)) + unitKphStr :
                        converter.formatOneDecimal(converter.toKilometersPerHour(speed)) + unitKphStr;
            case METER_PER_SEC:
                String unitMpsStr = showUnit ? "m/s" : "";
                return integerFormat ?
                        converter.formatWhole(speed) + unitMpsStr :
                        converter.formatOneDecimal(speed) + unitMpsStr;
            case KNOT:
                String unitKnotStr = showUnit ? "kn" : "";
                return integerFormat ?
                        converter.formatWhole(converter.toKnots(speed)) + unitKnotStr :
                        converter.formatOneDecimal(converter.toKnots(speed)) + unitKnotStr;
            default:
                return "";
        }
    }

    @Override
    public String getText() {
        return getSpeedText(withUnit);
    }

    public String getSpeedText(boolean showUnit) {
        SensorResult sr = getResult();
        // Zero is shown when no data is available, for example "0.0m/s" in one-decimal format with
        // the unit.
        if(sr.available) {
            SensorValue<Float> speedRaw = sr.state.speed;
            Float speedUpToDate = speedRaw.value;
            // Only updated readings replace the cached speed.
            if(speedRaw.updated) {
                lastSpeed = speedUpToDate;
                return formatSpeed(speedUpToDate, showUnit);
            } else {
                return formatSpeed(lastSpeed, showUnit);
            }
        } else {
            return formatSpeed(0f, showUnit);
        }
    }

}
