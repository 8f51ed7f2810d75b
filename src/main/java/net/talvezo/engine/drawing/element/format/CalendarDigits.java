package net.talvezo.engine.drawing.element.format;

import net.talvezo.common.data.UnitValue;

/**
 * One field of the state's time as two digits, a single digit led by the pad character.
 */
public class CalendarDigits extends UnitValue {
    private final int field;
    private final char pad;

    public CalendarDigits(int field, char pad) {
        this.field = field;
        this.pad = pad;
    }

    @Override
    public String getText() {
        int value = getState().calendar.get(field);
        return value < 10 ? pad + String.valueOf(value) : String.valueOf(value);
    }
}
