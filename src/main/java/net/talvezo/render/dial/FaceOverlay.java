/*
 * Draws onto the face canvas from a state, given the current colour mode and the watch face
 * listener; the tests pass null for the listener.
 */
package net.talvezo.render.dial;

import android.graphics.Canvas;

import net.talvezo.aw.watchface.common.listener.WatchfaceListener;
import net.talvezo.drawmode.ColorMode;
import net.talvezo.engine.state.FaceState;

public interface FaceOverlay
{
	void draw(FaceState state, Canvas canvas, ColorMode colorMode, WatchfaceListener listener);
}
