package net.talvezo.engine.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.Date;

import net.talvezo.sunrise.DayOrNight;
import net.talvezo.sunrise.SunriseInfo;

/**
 * Takes the weather provider's broadcast into the readings.
 * <p>
 * The broadcast's extras: {@code condition} (String, icon code), {@code temperature} (float, °C),
 * {@code humidity} and {@code precipitation} (int, %), {@code pressure} (float, hPa),
 * {@code windSpeed} (float, m/s), {@code windDirection} (int, degrees from north); for the forecast
 * slots i = 0 (today), 1 (tomorrow), 2 (the day after): {@code forecast<i>.time} (long, epoch
 * milliseconds of the slot's target time), {@code forecast<i>.icon} (String), {@code
 * forecast<i>.temperature}, {@code forecast<i>.high}, {@code forecast<i>.low} (float, °C);
 * {@code todaySunrise}, {@code todaySunset}, {@code tomorrowSunrise}, {@code tomorrowSunset}
 * (long, epoch milliseconds).
 */
public class WeatherReceiver extends BroadcastReceiver {
    public static final String ACTION = "net.talvezo.aw.watchface.ACTION_WEATHER_UPDATE";

    @Override
    public void onReceive(Context context, Intent intent) {
        WeatherReport weather = new WeatherReport();
        weather.conditionIcon = intent.getStringExtra("condition");
        weather.temperature = intent.getFloatExtra("temperature", 0f);
        weather.humidity = intent.getIntExtra("humidity", 0);
        weather.precipitation = intent.getIntExtra("precipitation", 0);
        weather.pressure = intent.getFloatExtra("pressure", 0f);
        weather.windSpeed = intent.getFloatExtra("windSpeed", 0f);
        weather.windDirection = intent.getIntExtra("windDirection", 0);
        for (int i = 0; i < weather.forecast.length; i++) {
            WeatherReport.Forecast slot = weather.forecast[i];
            slot.targetTime = new Date(intent.getLongExtra("forecast" + i + ".time", 0));
            slot.icon = intent.getStringExtra("forecast" + i + ".icon");
            slot.temperature = intent.getFloatExtra("forecast" + i + ".temperature", 0f);
            slot.high = intent.getFloatExtra("forecast" + i + ".high", 0f);
            slot.low = intent.getFloatExtra("forecast" + i + ".low", 0f);
        }

        SunriseInfo sun = new SunriseInfo();
        sun.calendar = Calendar.getInstance();
        sun.todaySunriseDate = new Date(intent.getLongExtra("todaySunrise", 0));
        sun.todaySunsetDate = new Date(intent.getLongExtra("todaySunset", 0));
        sun.tomorrowSunriseDate = new Date(intent.getLongExtra("tomorrowSunrise", 0));
        sun.tomorrowSunsetDate = new Date(intent.getLongExtra("tomorrowSunset", 0));
        Date now = sun.calendar.getTime();
        sun.nowIsNight = now.before(sun.todaySunriseDate) || !now.before(sun.todaySunsetDate);
        sun.nowDayOrNight = sun.nowIsNight ? DayOrNight.NIGHT : DayOrNight.DAY;

        FaceState.readings().weather = weather;
        FaceState.readings().sunriseInfo = sun;
    }
}
