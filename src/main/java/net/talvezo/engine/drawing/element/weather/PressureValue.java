/*
 * Formats the report's pressure, which is stored in hPa. With unit "INCH_HG" it shows inches of
 * mercury with two decimals; any other unit string passes the hPa value to the converter's
 * whole-number format. Without a report it shows "--".
 */
package net.talvezo.engine.drawing.element.weather;

import java.text.DecimalFormat;

import net.talvezo.common.data.UnitValue;
import net.talvezo.engine.state.WeatherReport;
import net.talvezo.face.unit.UnitConverter;

/**
 * The pressure in inches of mercury with two decimals (INCH_HG) or in whole hPa (any other unit).
 */
public class PressureValue extends UnitValue {
    /**
     * For example, 1013 hPa * 0.02953 = 29.91, which formats as "29.91".
     */
    private static final float INCHES_OF_MERCURY_PER_HPA = 0.02953f;

    private final String unit;
    private final DecimalFormat inchFormat = new DecimalFormat("0.00");
    private final UnitConverter converter = new UnitConverter();

    public PressureValue(String unit) {
        this.unit = unit;
    }

    @Override
    public String getText() {
        WeatherReport weather = getState().weather;
        if (weather == null) {
            return "--";
        }
        return "INCH_HG".equals(unit) ? inchFormat.format(weather.pressure * INCHES_OF_MERCURY_PER_HPA)
                : converter.formatWhole(weather.pressure);
    }
}
