package net.talvezo.engine.state;

import java.util.Calendar;
import java.util.TimeZone;

import net.talvezo.common.data.SensorResult;
import net.talvezo.sunrise.SunriseInfo;

/**
 * What a layer is drawn from: the time in the layer's zone and the watch's latest readings.
 * Readings not yet received stay -1 or null.
 */
public class FaceState {
    private static final FaceState readings = new FaceState();

    public Calendar calendar = Calendar.getInstance();
    public int battery = -1;
    public int heartRate = -1;
    public int steps = -1;
    public SensorResult sensorResult = new SensorResult();
    public WeatherReport weather;
    public SunriseInfo sunriseInfo;

    /**
     * The watch's latest readings, which its inputs write into.
     */
    public static FaceState readings() {
        return readings;
    }

    /**
     * A copy of these readings at the current time in the given zone.
     */
    public FaceState at(TimeZone zone) {
        FaceState state = new FaceState();
        state.calendar = Calendar.getInstance(zone);
        state.battery = battery;
        state.heartRate = heartRate;
        state.steps = steps;
        state.sensorResult = sensorResult;
        state.weather = weather;
        state.sunriseInfo = sunriseInfo;
        return state;
    }
}
