/*
 * Turns a face state into the frame sequence a layer shows; the tests read its frameIndex.
 */
package net.talvezo.face.render;

import net.talvezo.engine.state.FaceState;

public interface LayerAnimation {
    FrameSequence evaluate(FaceState state);
}
