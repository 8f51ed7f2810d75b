/*
 * Draws a resource image scaled to fit a square twice the size on a side, plus shadows drawn
 * through ShadowSettings. The bitmap is decoded and its matrix built on the first interactive draw
 * and never again, so later offset or canvas size changes move only the shadows. Each draw sets
 * the shadow colors from the render mode, and ambient mode hides the image itself.
 */
package net.talvezo.render.face.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class ScaledImage
{
	private boolean visible = true;
	private Bitmap bitmap;
	private int bitmapResId = 0;
	private int bitmapWidth;
	private int bitmapHeight;
	private final Matrix matrix = new Matrix();
	private final Paint paint = new Paint();
	private ShadowSettings shadowSettings = new ShadowSettings();
	private float offsetX;
	private float offsetY;
	private boolean shadowEnabled;
	private float scale;
	private float size;
	private Context context;
	private String interactiveColor = null;
	private String ambientColor = null;
	private String shadowColor = "#ff000000";
	private String tintColor = null;
	private boolean hideOnAmbient;

	public ScaledImage(Context context, float size)
	{
		// A negative offsetX means the image is centred on the canvas; -200 makes that the
		// default.
		this.offsetX = -200.0f;
		this.offsetY = -200.0f;
		this.shadowEnabled = true;
		this.hideOnAmbient = false;
		this.scale = 1.0f;
		this.context = context;
		this.size = size;
	}

	public void setOffset(float x, float y)
	{
		this.offsetX = x;
		this.offsetY = y;
	}

	public void draw(Canvas canvas, double localTime, RenderMode mode)
	{
		int w = canvas.getWidth();
		int h = canvas.getHeight();

		// Decoded once; the placement computed here holds for every later draw.
		if (null == bitmap)
		{
			if (RenderMode.INTERACTIVE_MODE == mode && 0 != bitmapResId)
			{
				bitmap = BitmapFactory.decodeResource(context.getResources(), bitmapResId);
				bitmapWidth = bitmap.getWidth();
				bitmapHeight = bitmap.getHeight();

				float targetWidth = this.size * 2;
				float targetHeight = this.size * 2;

				// Example: size 100 and a 400x300 image give a target of 200, scales 0.5 and
				// 0.667, and a scale of 0.5. The image then draws at 200x150 and fits both sides.
				float scaleX = targetWidth / bitmapWidth;
				float scaleY = targetHeight / bitmapHeight;
				// The field is what shadowSettings.draw receives.
				scale = Math.min(scaleX, scaleY);

				matrix.reset();
				matrix.postScale(scale, scale);

				// Centring uses integer halves of the canvas size: a 400x400 canvas and that
				// 200x150 image give a translation of 100, 125.
				if (offsetX < 0)
				{
					matrix.postTranslate(w / 2 - bitmapWidth * scale / 2, h / 2 - bitmapHeight * scale / 2);
				}
				else
				{
					matrix.postTranslate(this.offsetX - bitmapWidth * scale / 2, this.offsetY - bitmapHeight * scale / 2);
				}
			}
		}

		shadowSettings.setEnabled(shadowEnabled);

		if (RenderMode.INTERACTIVE_MODE == mode)
		{
			this.visible = true;

			if (null == interactiveColor)
			{
				interactiveColor = "#00000000";
			}

			shadowColor = "#ff000000";
			shadowSettings.setColor(interactiveColor);
		}
		else if (RenderMode.AMBIENT == mode)
		{
			// Modes other than interactive and ambient leave visible and the colors as the last
			// draw set them.
			visible = false;
			shadowColor = "#ff000000";

			if (null == ambientColor)
			{
				ambientColor = "#ffffff";
			}

			shadowSettings.setColor(ambientColor);
		}

		// In interactive mode the tint replaces the shadow color just set, so this order matters.
		shadowSettings.setShadowColor(shadowColor);

		if (null != tintColor && RenderMode.INTERACTIVE_MODE == mode)
		{
			shadowSettings.setShadowColor(tintColor);
		}

		if (visible)
		{
			paint.setFilterBitmap(true);
			if (null != bitmap)
			{
				canvas.drawBitmap(bitmap, matrix, paint);
			}
		}

		boolean hideShadows = hideOnAmbient && !visible;

		shadowSettings.setOffset(offsetX, offsetY);
		// scale is still 1.0 while no bitmap has been decoded.
		shadowSettings.draw(canvas, localTime, size, hideShadows, scale);
	}

	public void setBitmapResId(int bitmapResId)
	{
		this.bitmapResId = bitmapResId;
	}

	public void setInteractiveColor(String color)
	{
		this.interactiveColor = color;
	}

	public void setShadowEnabled(boolean enabled)
	{
		this.shadowEnabled = enabled;
	}
}
