package app.watchface;

import java.util.Calendar;

import net.talvezo.drawmode.ColorMode;
import net.talvezo.drawmode.LayerComposer;
import net.talvezo.engine.drawing.element.text.ColorSet;
import net.talvezo.engine.drawing.element.text.TextElement;
import net.talvezo.engine.state.FaceState;

/**
 * The P mark: drawn in the first colours in the afternoon and in the second in the morning.
 */
public class LowTouchHandler extends SpeedUnitTouchHandler {
    private final TextElement element;
    private final ColorSet first;
    private final ColorSet second;

    public LowTouchHandler(WeatherWatchFace2 face, LayerComposer composer, TextElement element, ColorSet first, ColorSet second) {
        super(face);
        this.element = element;
        this.first = first;
        this.second = second;
    }

    @Override
    public ColorMode beforeDraw(FaceState state, ColorMode colorMode) {
        element.setColors(state.calendar.get(Calendar.AM_PM) == Calendar.PM ? first : second);
        return super.beforeDraw(state, colorMode);
    }
}
