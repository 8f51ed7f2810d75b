/*
 * Minutes, 0 to 59; 5 with pad '0' gives 05.
 */
package net.talvezo.engine.drawing.element.format;

import java.util.Calendar;

public class MinuteDigits extends CalendarDigits {
    public MinuteDigits(char pad) {
        super(Calendar.MINUTE, pad);
    }
}
