package net.talvezo.render.face.layer;

import android.graphics.Canvas;

import net.talvezo.drawmode.ColorMode;
import net.talvezo.engine.state.FaceState;

/**
 * An element that the composer draws straight onto the face's canvas.
 */
public interface Overlay
{
	void setColorMode(ColorMode colorMode);

	void setState(FaceState state);

	void draw(Canvas canvas);
}
