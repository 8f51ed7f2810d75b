package app.watchface;

import android.graphics.Canvas;

import net.talvezo.aw.watchface.common.listener.WatchfaceListener;
import net.talvezo.drawmode.ColorMode;
import net.talvezo.engine.state.FaceState;
import net.talvezo.render.dial.FaceOverlay;
import net.talvezo.render.face.image.RenderMode;
import net.talvezo.render.face.image.ScaledImage;

/**
 * Draws the small circle, which the face builds disabled: enabled while it is day by the sunrise
 * and sunset times; ambient when the host is dimmed or the face is set to draw in black and white.
 */
public class DayCircleOverlay implements FaceOverlay {
    private final WeatherWatchFace2 face;
    private final ScaledImage image;

    public DayCircleOverlay(WeatherWatchFace2 face, ScaledImage image) {
        this.face = face;
        this.image = image;
    }

    @Override
    public void draw(FaceState state, Canvas canvas, ColorMode colorMode, WatchfaceListener listener) {
        image.setShadowEnabled(state.sunriseInfo != null && Boolean.FALSE.equals(state.sunriseInfo.nowIsNight));
        RenderMode mode = ColorModeHook.modeFor(face, colorMode) == ColorMode.GRAY_SCALE_MODE
                ? RenderMode.AMBIENT : RenderMode.INTERACTIVE_MODE;
        image.draw(canvas, state.calendar.getTimeInMillis(), mode);
    }
}
