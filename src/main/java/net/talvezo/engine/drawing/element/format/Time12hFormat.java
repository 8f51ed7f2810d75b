/*
 * Twelve-hour time with a leading zero: 13:05 gives 01:05.
 */
package net.talvezo.engine.drawing.element.format;

public class Time12hFormat extends PatternFormat {
    public Time12hFormat() {
        super("hh:mm");
    }
}
