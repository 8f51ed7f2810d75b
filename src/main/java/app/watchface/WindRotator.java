/*
 * Maps the wind direction in degrees to one of the wind wheel's 64 frames.
 */
package app.watchface;

import net.talvezo.engine.state.FaceState;
import net.talvezo.face.render.FrameSequence;
import net.talvezo.face.render.LayerAnimation;

/**
 * Turns the wind wheel to the wind direction: 64 frames of 5.625 degrees.
 */
public class WindRotator implements LayerAnimation {

    public WindRotator(WeatherWatchFace2 face) {
    }

    @Override
    public FrameSequence evaluate(FaceState state) {
        FrameSequence sequence = new FrameSequence();
        if (state.weather != null) {
            // The cast truncates before the modulo: 90 degrees gives 16, 359 gives 63, and 360
            // wraps to 0. Without weather the frame index keeps its default.
            sequence.frameIndex = (int) (state.weather.windDirection / 5.625f) % 64;
        }
        return sequence;
    }
}
