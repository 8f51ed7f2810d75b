/*
 * Day then month, two digits each: 5 March gives 05/03.
 */
package net.talvezo.engine.drawing.element.format;

public class DayMonthFormat extends PatternFormat {
    public DayMonthFormat() {
        super("dd/MM");
    }
}
