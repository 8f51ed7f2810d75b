package app.watchface;

import net.talvezo.engine.state.FaceState;
import net.talvezo.face.render.FrameSequence;
import net.talvezo.face.render.LayerAnimation;

/**
 * Turns the battery's tens wheel to the tens digit of the battery percentage (a full battery
 * shows 99).
 */
public class BatteryTensRotator implements LayerAnimation {

    public BatteryTensRotator(WeatherWatchFace2 face) {
    }

    @Override
    public FrameSequence evaluate(FaceState state) {
        FrameSequence sequence = new FrameSequence();
        if (state.battery >= 0) {
            sequence.frameIndex = Math.min(state.battery, 99) / 10;
        }
        return sequence;
    }
}
