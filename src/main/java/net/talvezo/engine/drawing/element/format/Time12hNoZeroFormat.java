/*
 * Twelve-hour time without the leading zero: 13:05 gives 1:05.
 */
package net.talvezo.engine.drawing.element.format;

public class Time12hNoZeroFormat extends PatternFormat {
    public Time12hNoZeroFormat() {
        super("h:mm");
    }
}
