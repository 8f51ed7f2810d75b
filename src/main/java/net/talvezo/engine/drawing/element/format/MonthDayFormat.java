/*
 * Month then day, two digits each: 5 March gives 03/05.
 */
package net.talvezo.engine.drawing.element.format;

public class MonthDayFormat extends PatternFormat {
    public MonthDayFormat() {
        super("MM/dd");
    }
}
