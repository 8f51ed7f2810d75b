/*
 * Draws a filled circle of scaled size at the set offset. Unless shadows are hidden or no shadow
 * colour is set, it first strokes a ring in the shadow colour around that circle. While disabled,
 * draw does nothing. The setters hold the colours and the offset between draws.
 */
package net.talvezo.render.face.image;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A filled circle at an offset, with a shadow ring around it.
 */
public class ShadowSettings
{
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean enabled;
	private String color;
	private String shadowColor;
	private float x;
	private float y;

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public void setColor(String color)
	{
		this.color = color;
	}

	public void setShadowColor(String shadowColor)
	{
		this.shadowColor = shadowColor;
	}

	public void setOffset(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public void draw(Canvas canvas, double localTime, float size, boolean hideShadows, float scale)
	{
		if (!enabled)
		{
			return;
		}
		// For example, a size of 13 at scale 1.5 gives a radius of 19.5.
		float radius = size * scale;
		if (!hideShadows && shadowColor != null)
		{
			paint.setStyle(Paint.Style.STROKE);
			// The ring is a quarter of the radius wide and centred on the rim, so the shadow
			// reaches radius / 8 beyond the fill.
			paint.setStrokeWidth(radius / 4);
			paint.setColor(Color.parseColor(shadowColor));
			canvas.drawCircle(x, y, radius, paint);
		}
		paint.setStyle(Paint.Style.FILL);
		// The colour must be set to a #RRGGBB or #AARRGGBB string before an enabled draw, because
		// parseColor throws on a string it cannot read.
		paint.setColor(Color.parseColor(color));
		canvas.drawCircle(x, y, radius, paint);
	}
}
