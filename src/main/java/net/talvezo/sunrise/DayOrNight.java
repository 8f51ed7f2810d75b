/*
 * Day or night; WeatherReceiver sets it from today's sunrise and sunset.
 */
package net.talvezo.sunrise;

public enum DayOrNight
{
	DAY,
	NIGHT
}
