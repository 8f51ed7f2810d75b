/*
 * Formats the report's wind for display. Speed is stored in m/s: per field it is converted to mph,
 * km/h or knots, or left in m/s, then passed to the converter's one-decimal format. Direction is
 * shown either as raw degrees or as one of sixteen compass points. The suffix, which defaults to
 * empty, is appended to every result except the "--" shown when there is no report.
 */
package net.talvezo.engine.drawing.element.weather;

import net.talvezo.common.data.UnitValue;
import net.talvezo.engine.state.WeatherReport;
import net.talvezo.face.unit.UnitConverter;

/**
 * The current wind: its speed in a unit, or its direction in degrees or as a compass point,
 * followed by the suffix.
 */
public class WeatherValue extends UnitValue {
    /**
     * Sixteen points clockwise from north, 22.5 degrees apart; the index arithmetic in getText
     * depends on both this order and this count.
     */
    private static final String[] COMPASS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};

    private final WeatherField field;
    private final String suffix;
    private final UnitConverter converter = new UnitConverter();

    public WeatherValue(WeatherField field, String suffix) {
        this.field = field;
        this.suffix = suffix;
    }

    public WeatherValue(WeatherField field) {
        this(field, "");
    }

    @Override
    public String getText() {
        WeatherReport weather = getState().weather;
        if (weather == null) {
            return "--";
        }
        switch (field) {
            case WIND_SPEED_MPH:
                return converter.formatOneDecimal(converter.toMilesPerHour(weather.windSpeed)) + suffix;
            case WIND_SPEED_KILO_METER_PER_HOUR:
                return converter.formatOneDecimal(converter.toKilometersPerHour(weather.windSpeed)) + suffix;
            case WIND_SPEED_KNOTS:
                return converter.formatOneDecimal(converter.toKnots(weather.windSpeed)) + suffix;
            case WIND_SPEED_MPS:
                // Stored speeds are already in m/s, so this case needs no conversion.
                return converter.formatOneDecimal(weather.windSpeed) + suffix;
            case WIND_DIRECTION_NUMBER:
                return weather.windDirection + suffix;
            default:
                // Rounding to the nearest point and then taking modulo 16 wraps north: 95 / 22.5 =
                // 4.22 rounds to 4, giving "E"; 350 / 22.5 = 15.56 rounds to 16, and 16 % 16 = 0
                // gives "N", as does 360.
                return COMPASS[Math.round(weather.windDirection / 22.5f) % 16] + suffix;
        }
    }
}
