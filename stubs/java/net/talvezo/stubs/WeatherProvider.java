package net.talvezo.stubs;

import android.content.Context;
import android.content.Intent;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Calendar;
import java.util.Properties;

import net.talvezo.engine.state.WeatherReceiver;

/**
 * A stand-in for the outside weather provider, which cannot be had here. It broadcasts the weather
 * written in a properties file (stubs/weather.properties) to the watch half's WeatherReceiver, with
 * the extras that WeatherReceiver describes. The file's keys are the extras' names; its times are
 * HH:mm of the local day: sunrise and sunset today and tomorrow, forecast slot i on the i-th day
 * from today.
 */
public class WeatherProvider {
    private static final String[] FLOATS = {"temperature", "pressure", "windSpeed"};
    private static final String[] INTS = {"humidity", "precipitation", "windDirection"};

    public static void broadcast(Context context, String path) throws IOException {
        Properties file = new Properties();
        try (Reader in = new FileReader(path)) {
            file.load(in);
        }
        Intent intent = new Intent(WeatherReceiver.ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("condition", file.getProperty("condition"));
        for (String key : FLOATS) {
            intent.putExtra(key, Float.parseFloat(file.getProperty(key)));
        }
        for (String key : INTS) {
            intent.putExtra(key, Integer.parseInt(file.getProperty(key)));
        }
        for (int i = 0; i < 3; i++) {
            String slot = "forecast" + i + ".";
            intent.putExtra(slot + "time", time(file.getProperty(slot + "time"), i));
            intent.putExtra(slot + "icon", file.getProperty(slot + "icon"));
            intent.putExtra(slot + "temperature", Float.parseFloat(file.getProperty(slot + "temperature")));
            intent.putExtra(slot + "high", Float.parseFloat(file.getProperty(slot + "high")));
            intent.putExtra(slot + "low", Float.parseFloat(file.getProperty(slot + "low")));
        }
        intent.putExtra("todaySunrise", time(file.getProperty("todaySunrise"), 0));
        intent.putExtra("todaySunset", time(file.getProperty("todaySunset"), 0));
        intent.putExtra("tomorrowSunrise", time(file.getProperty("tomorrowSunrise"), 1));
        intent.putExtra("tomorrowSunset", time(file.getProperty("tomorrowSunset"), 1));
        context.sendBroadcast(intent);
    }

    private static long time(String hoursMinutes, int days) {
        String[] parts = hoursMinutes.split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
