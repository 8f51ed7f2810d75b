/*
 * Something drawn onto the face canvas from a face state.
 */
package net.talvezo.render.dial;

import android.graphics.Canvas;

import net.talvezo.engine.state.FaceState;

public interface ExtraLayer
{
	void draw(FaceState state, Canvas canvas);
}
