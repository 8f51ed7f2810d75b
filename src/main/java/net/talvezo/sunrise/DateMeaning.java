/*
 * Marks whether a date is a sunrise or a sunset.
 */
package net.talvezo.sunrise;

public enum DateMeaning
{
	SUNRISE,
	SUNSET
}
