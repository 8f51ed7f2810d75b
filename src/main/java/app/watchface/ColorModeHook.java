package app.watchface;

import net.talvezo.drawmode.ColorMode;
import net.talvezo.engine.drawing.element.text.DrawHook;
import net.talvezo.engine.state.FaceState;

/**
 * Draws an element in the host's colour mode, or in gray-scale whatever that mode when the face's
 * always-draw-black-white setting is DRAWING_BLACK_WHITE_MODE. An element not drawn while dimmed
 * (the seconds) is left out in the host's gray-scale mode.
 */
public class ColorModeHook implements DrawHook {
    private final WeatherWatchFace2 face;
    private final boolean drawnWhileDimmed;

    public ColorModeHook(WeatherWatchFace2 face) {
        this(face, true);
    }

    public ColorModeHook(WeatherWatchFace2 face, boolean drawnWhileDimmed) {
        this.face = face;
        this.drawnWhileDimmed = drawnWhileDimmed;
    }

    @Override
    public ColorMode beforeDraw(FaceState state, ColorMode colorMode) {
        if (!drawnWhileDimmed && colorMode == ColorMode.GRAY_SCALE_MODE) {
            return null;
        }
        return modeFor(face, colorMode);
    }

    /**
     * The face's always-draw-black-white-mode setting applied to the host's colour mode.
     */
    static ColorMode modeFor(WeatherWatchFace2 face, ColorMode colorMode) {
        return "DRAWING_BLACK_WHITE_MODE".equals(face.colorMode) ? ColorMode.GRAY_SCALE_MODE : colorMode;
    }
}
