package net.talvezo.engine.state;

import java.util.Date;

/**
 * The weather provider's latest report: current conditions and three forecast slots (today,
 * tomorrow, the day after tomorrow). Temperatures in Celsius, pressure in hPa, wind in m/s.
 */
public class WeatherReport {
    public String conditionIcon;
    public float temperature;
    public int humidity;
    public int precipitation;
    public float pressure;
    public float windSpeed;
    public int windDirection;
    public final Forecast[] forecast = {new Forecast(), new Forecast(), new Forecast()};

    public static class Forecast {
        public Date targetTime;
        public String icon;
        public float temperature;
        public float high;
        public float low;
    }
}
