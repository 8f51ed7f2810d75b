package net.talvezo.engine.drawing.element.condition;

import net.talvezo.common.data.UnitValue;
import net.talvezo.engine.state.WeatherReport;

/**
 * The current condition's icon code, a glyph of the icon font.
 */
public class WeatherConditionValue extends UnitValue {
    @Override
    public String getText() {
        WeatherReport weather = getState().weather;
        return weather == null ? "--" : weather.conditionIcon;
    }
}
