/*
 * COLOR draws in full colour; GRAY_SCALE_MODE is what LayoutHost sets while paused.
 */
package net.talvezo.drawmode;

public enum ColorMode
{
	COLOR,
	GRAY_SCALE_MODE
}
