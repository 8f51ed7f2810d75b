/*
 * A plain holder for one draw: offset, colour mode and target canvas.
 */
package net.talvezo.drawmode;

import android.graphics.Canvas;

public class RenderContext
{
	public int x;
	public int y;
	public ColorMode colorMode;
	public Canvas canvas;
}
