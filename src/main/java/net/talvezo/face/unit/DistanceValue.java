/*
 * Turns the sensor altitude into display text in meters or feet, and keeps the last updated
 * reading for frames where the sensor reports no update. getText uses the unit flag chosen at
 * construction, while getDistanceText lets the caller choose.
 */
package net.talvezo.face.unit;

import net.talvezo.aw.sensor.data.value.SensorValue;
import net.talvezo.common.data.SensorResult;
import net.talvezo.common.data.UnitValue;

public class DistanceValue extends UnitValue {
    /**
     * Last altitude seen with its updated flag set, treated as meters, and reused while readings
     * are not updated.
     */
    private double lastValue = 0.0;
    public boolean integerFormat = false;
    public boolean withUnit = false;
    private DistanceUnit unit = DistanceUnit.FEET;
    private final UnitConverter converter = new UnitConverter();

    public DistanceValue(DistanceUnit unit, boolean showUnit) {
        this.unit = unit;
        this.withUnit = showUnit;
    }

    private String formatDistance(float alt, boolean showUnit) {
        switch (unit) {
            case FEET:
                String unitFeetStr = showUnit ? "ft" : "";
                // Feet are computed from meters, and values under 500 ft show as a floor label.
                // For example, 100 m is 328.1 ft and shows "<500ft", while 1000 m gives
                // "3280.8ft", or "3281ft" with integerFormat.
                return converter.toFeet(alt) < 500 ? "<500" + unitFeetStr :
                        integerFormat ? converter.formatWhole(converter.toFeet(alt)) + unitFeetStr :
                                converter.formatOneDecimal(converter.toFeet(alt)) + unitFeetStr;
            case METER:
                String unitMeterStr = showUnit ? "m" : "";
                // Meters below 200 show as "<200" plus the unit.
                return alt < 200 ? "<200" + unitMeterStr : (
                        integerFormat ? converter.formatWhole(alt) + unitMeterStr :
                                converter.formatOneDecimal(alt) + unitMeterStr
                );
            default:
                return "";
        }
    }

    @Override
    public String getText() {
        return getDistanceText(withUnit);
    }

    public String getDistanceText(boolean showUnit) {
        try {
            SensorResult sr = getResult();
            if(sr.available) {
                SensorValue<Double> altRaw = sr.state.altitude;
                Double altUpToDate = altRaw.value;
                if(altRaw.updated) {
                    lastValue = altUpToDate;
                    return formatDistance((float) (double) altUpToDate, showUnit);
                } else {
                    return formatDistance((float) lastValue, showUnit);
                }
            } else {
                // Without sensor data, zero is formatted, so the floor label is shown rather than
                // an empty string.
                return formatDistance(0f, showUnit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
