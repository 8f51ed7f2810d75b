/*
 * Seconds, 0 to 59; 9 with pad ' ' gives a space followed by 9.
 */
package net.talvezo.engine.drawing.element.format;

import java.util.Calendar;

public class SecondDigits extends CalendarDigits {
    public SecondDigits(char pad) {
        super(Calendar.SECOND, pad);
    }
}
