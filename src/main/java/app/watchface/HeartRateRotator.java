package app.watchface;

import net.talvezo.engine.state.FaceState;
import net.talvezo.face.render.FrameSequence;
import net.talvezo.face.render.LayerAnimation;

/**
 * Turns the heart-rate wheel: 10 frames of 20 beats a minute, the last one from 180 up.
 */
public class HeartRateRotator implements LayerAnimation {

    public HeartRateRotator(WeatherWatchFace2 face) {
    }

    @Override
    public FrameSequence evaluate(FaceState state) {
        FrameSequence sequence = new FrameSequence();
        if (state.heartRate >= 0) {
            sequence.frameIndex = Math.min(state.heartRate / 20, 9);
        }
        return sequence;
    }
}
