/*
 * Recolours the P mark on every draw by the half of the day, then lets ColorModeHook choose the
 * colour mode. Unlike the A mark, it is drawn in both halves.
 */
package app.watchface;

import java.util.Calendar;

import net.talvezo.drawmode.ColorMode;
import net.talvezo.drawmode.LayerComposer;
import net.talvezo.engine.drawing.element.text.ColorSet;
import net.talvezo.engine.drawing.element.text.TextElement;
import net.talvezo.engine.state.FaceState;

/**
 * The P mark: drawn in the afternoon colours in the afternoon and in the morning colours in the
 * morning.
 */
public class PmMarkHook extends ColorModeHook {
    private final TextElement element;
    private final ColorSet afternoonColors;
    private final ColorSet morningColors;

    public PmMarkHook(WeatherWatchFace2 face, LayerComposer composer, TextElement element, ColorSet afternoonColors, ColorSet morningColors) {
        super(face);
        this.element = element;
        this.afternoonColors = afternoonColors;
        this.morningColors = morningColors;
    }

    @Override
    public ColorMode beforeDraw(FaceState state, ColorMode colorMode) {
        // The colours are set again before each draw, so at 11:59 the morning set is used and at
        // 12:00 the afternoon set.
        element.setColors(state.calendar.get(Calendar.AM_PM) == Calendar.PM ? afternoonColors : morningColors);
        return super.beforeDraw(state, colorMode);
    }
}
