/*
 * Shows -- until a weather report exists, otherwise the humidity with a percent sign: 64 gives
 * 64%.
 */
package net.talvezo.engine.drawing.element.percent;

import net.talvezo.common.data.UnitValue;
import net.talvezo.engine.state.WeatherReport;

public class HumidityValue extends UnitValue {
    @Override
    public String getText() {
        WeatherReport weather = getState().weather;
        return weather == null ? "--" : weather.humidity + "%";
    }
}
