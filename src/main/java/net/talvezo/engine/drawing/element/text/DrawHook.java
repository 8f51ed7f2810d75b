package net.talvezo.engine.drawing.element.text;

import net.talvezo.drawmode.ColorMode;
import net.talvezo.engine.state.FaceState;

/**
 * Called before an element draws: returns the colour mode to draw it in, or null to leave it
 * undrawn.
 */
public interface DrawHook {
    ColorMode beforeDraw(FaceState state, ColorMode colorMode);
}
