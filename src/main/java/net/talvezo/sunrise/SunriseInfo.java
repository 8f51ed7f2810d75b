/*
 * Holds the computed sunrise and sunset times for today and tomorrow, whether it is now day or
 * night, and the span to display with what each end means. It also offers formatters for times.
 * SimpleDateFormat keeps mutable state, so one object's format calls should not run on several
 * threads at once.
 */
package net.talvezo.sunrise;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SunriseInfo
{
	/**
	 * Hours run 0 to 11 with a US AM/PM marker, so 12:05 in the afternoon formats as 0:05PM, while
	 * timePattern gives 12:05.
	 */
	private final String twelveHourPattern = "K:mma";
	private final String timePattern = "HH:mm";

	private final SimpleDateFormat twelveHourFormat = new SimpleDateFormat(twelveHourPattern, Locale.US);
	private final SimpleDateFormat timeFormat = new SimpleDateFormat(timePattern, Locale.US);

	public DayOrNight nowDayOrNight;

	public Date targetDispStartDate;
	public DateMeaning startDateMeaning;
	public Date targetDispEndDate;
	public DateMeaning endDateMeaning;

	public Date todaySunriseDate;
	public Date todaySunsetDate;
	public Date tomorrowSunriseDate;
	public Date tomorrowSunsetDate;
	/**
	 * Null means not yet decided. toString leaves out this field and calendar.
	 */
	public Boolean nowIsNight = null;

	public Calendar calendar;

	public String formatTwelveHour(Date time)
	{
		return twelveHourFormat.format(time);
	}

	public String formatTime(Date time)
	{
		return timeFormat.format(time);
	}

	@Override
	public String toString()
	{
		return "SunriseInfo [nowDayOrNight=" + nowDayOrNight + ", targetDispStartDate=" + targetDispStartDate + ", startDateMeaning=" + startDateMeaning
				+ ", targetDispEndDate=" + targetDispEndDate + ", endDateMeaning=" + endDateMeaning + ", todaySunriseDate=" + todaySunriseDate
				+ ", todaySunsetDate=" + todaySunsetDate + ", tomorrowSunriseDate=" + tomorrowSunriseDate + ", tomorrowSunsetDate=" + tomorrowSunsetDate
				+ " ]";
	}
}
