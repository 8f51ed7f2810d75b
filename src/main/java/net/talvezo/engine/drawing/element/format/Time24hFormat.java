/*
 * Twenty-four-hour time with a leading zero: 9:05 gives 09:05.
 */
package net.talvezo.engine.drawing.element.format;

public class Time24hFormat extends PatternFormat {
    public Time24hFormat() {
        super("HH:mm");
    }
}
