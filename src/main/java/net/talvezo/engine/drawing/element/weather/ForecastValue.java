/*
 * Formats one field of one forecast slot of the state's weather report as display text, reading
 * the report afresh on each getText call. The day picks the slot and the field picks the form:
 * weekday, icon code, temperature, or high/low. Temperatures are stored in Celsius and converted
 * here when a Fahrenheit field is chosen. Without a report, every field shows "--".
 */
package net.talvezo.engine.drawing.element.weather;

import java.text.SimpleDateFormat;
import java.util.Locale;

import net.talvezo.common.data.UnitValue;
import net.talvezo.engine.state.WeatherReport;

/**
 * One field of a forecast slot: its day (the target time's weekday), icon code, temperature, or
 * high/low.
 */
public class ForecastValue extends UnitValue {
    private final ForecastField field;
    private final ForecastDay day;

    public ForecastValue(ForecastField field, ForecastDay day) {
        this.field = field;
        this.day = day;
    }

    @Override
    public String getText() {
        WeatherReport weather = getState().weather;
        if (weather == null) {
            return "--";
        }
        // The day's ordinal indexes the slot array, so the order TODAY, TOMORROW,
        // DAY_AFTER_TOMORROW must match the report's three slots.
        WeatherReport.Forecast slot = weather.forecast[day.ordinal()];
        switch (field) {
            case TARGET_TIME:
                // Gives a three-letter US weekday in the state calendar's zone, so a layer in
                // another zone can show a different day for the same target time.
                SimpleDateFormat format = new SimpleDateFormat("EEE", Locale.US);
                format.setTimeZone(getState().calendar.getTimeZone());
                return format.format(slot.targetTime);
            case WEATHER_ICON:
                return slot.icon;
            case TEMPERATURE_F:
                // Math.round of a float gives an int, so 21.6 °C shows as "22°".
                return Math.round(fahrenheit(slot.temperature)) + "°";
            case TEMPERATURE_C:
                return Math.round(slot.temperature) + "°";
            case TEMPERATURE_F_HIGH_LOW:
                return Math.round(fahrenheit(slot.high)) + "/" + Math.round(fahrenheit(slot.low));
            default:
                // Reached for TEMPERATURE_C_HIGH_LOW, and also for any field added to
                // ForecastField without its own case.
                return Math.round(slot.high) + "/" + Math.round(slot.low);
        }
    }

    /**
     * For example, 20 °C gives 20 * 9 / 5 + 32 = 68, and -40 stays -40.
     */
    private static float fahrenheit(float celsius) {
        return celsius * 9 / 5 + 32;
    }
}
