/*
 * Formats the state's calendar with a fresh SimpleDateFormat on each call. It uses Locale.US so
 * digits and names don't follow the device locale, and the calendar's own zone rather than the
 * default one.
 */
package net.talvezo.engine.drawing.element.format;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import net.talvezo.common.data.UnitValue;

/**
 * The state's time, in its zone, in a date pattern.
 */
public class PatternFormat extends UnitValue {
    private final String pattern;

    public PatternFormat(String pattern) {
        this.pattern = pattern;
    }

    @Override
    public String getText() {
        Calendar calendar = getState().calendar;
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }
}
