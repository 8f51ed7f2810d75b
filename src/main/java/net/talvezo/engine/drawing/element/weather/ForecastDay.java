package net.talvezo.engine.drawing.element.weather;

/**
 * A forecast slot of the weather report, in slot order.
 */
public enum ForecastDay {
    TODAY,
    TOMORROW,
    DAY_AFTER_TOMORROW;

    public static ForecastDay fromIndex(int index) {
        return values()[index];
    }
}
