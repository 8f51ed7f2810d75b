/*
 * Selects which wind quantity, and in which unit or form, WeatherValue shows.
 */
package net.talvezo.engine.drawing.element.weather;

public enum WeatherField {
    WIND_SPEED_MPH,
    WIND_SPEED_KILO_METER_PER_HOUR,
    WIND_SPEED_KNOTS,
    WIND_SPEED_MPS,
    WIND_DIRECTION_NUMBER,
    WIND_DIRECTION_NAME
}
