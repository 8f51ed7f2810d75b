/*
 * Selects which part of a forecast slot ForecastValue shows, and in which unit.
 */
package net.talvezo.engine.drawing.element.weather;

public enum ForecastField {
    TARGET_TIME,
    WEATHER_ICON,
    TEMPERATURE_F,
    TEMPERATURE_C,
    TEMPERATURE_F_HIGH_LOW,
    TEMPERATURE_C_HIGH_LOW
}
