/*
 * Hour of day, 0 to 23; 7 with pad '0' gives 07.
 */
package net.talvezo.engine.drawing.element.format;

import java.util.Calendar;

public class HourDigits extends CalendarDigits {
    public HourDigits(char pad) {
        super(Calendar.HOUR_OF_DAY, pad);
    }
}
