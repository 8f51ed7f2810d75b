/*
 * Shows today's sunrise through the sunrise info's twelve-hour formatter, or "--" while the state
 * holds no sunrise info.
 */
package net.talvezo.engine.drawing.element.weather;

import net.talvezo.common.data.UnitValue;
import net.talvezo.sunrise.SunriseInfo;

/**
 * Today's sunrise in 12-hour form.
 */
public class SunriseTime12h extends UnitValue {
    @Override
    public String getText() {
        SunriseInfo info = getState().sunriseInfo;
        return info == null ? "--" : info.formatTwelveHour(info.todaySunriseDate);
    }
}
