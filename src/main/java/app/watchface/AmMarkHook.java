/*
 * Decides on each draw whether the A mark shows. In the afternoon it returns null, which leaves
 * the element undrawn; otherwise it sets the element's colours and lets ColorModeHook choose the
 * colour mode.
 */
package app.watchface;

import java.util.Calendar;

import net.talvezo.drawmode.ColorMode;
import net.talvezo.drawmode.LayerComposer;
import net.talvezo.engine.drawing.element.text.ColorSet;
import net.talvezo.engine.drawing.element.text.TextElement;
import net.talvezo.engine.state.FaceState;

/**
 * The A mark: drawn in the given colours in the morning, not drawn in the afternoon.
 */
public class AmMarkHook extends ColorModeHook {
    private final TextElement element;
    private final ColorSet colors;

    public AmMarkHook(WeatherWatchFace2 face, LayerComposer composer, TextElement element, ColorSet colors) {
        super(face);
        this.element = element;
        this.colors = colors;
    }

    @Override
    public ColorMode beforeDraw(FaceState state, ColorMode colorMode) {
        // AM_PM is PM from 12:00 on, so the mark is hidden from noon until midnight.
        if (state.calendar.get(Calendar.AM_PM) == Calendar.PM) {
            return null;
        }
        element.setColors(colors);
        return super.beforeDraw(state, colorMode);
    }
}
