/*
 * Holds a frame list with its current index, plus looping and reversal flags.
 */
package net.talvezo.face.render;

import java.util.List;

public class FrameSequence {
    public int frameIndex;
    public List frames;
    public boolean looping = false;
    public boolean reversed = false;
}
