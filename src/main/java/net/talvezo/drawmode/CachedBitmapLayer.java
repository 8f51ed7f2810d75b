/*
 * Chooses which bitmap it already holds to return for a frame and draws no pixels itself. The
 * choice depends only on the color mode and on which bitmaps are set.
 */
package net.talvezo.drawmode;

import android.content.Context;
import android.graphics.Bitmap;

import net.talvezo.engine.state.FaceState;
import net.talvezo.face.render.ImageLayer;
import net.talvezo.face.render.LayerSpec;

/**
 * Layer that returns its stored bitmap, preferring the gray-scale one in gray-scale mode.
 */
public class CachedBitmapLayer extends ImageLayer
{
	public CachedBitmapLayer(Context context, LayerSpec spec)
	{
		super(context, spec);
	}

	@Override
	public Bitmap render(FaceState state)
	{
		Bitmap bitmap = null;

		ColorMode mode = getColorMode();
		if (ColorMode.GRAY_SCALE_MODE == mode)
		{
			bitmap = getSecondaryBitmap();
			if (bitmap != null)
			{
				return bitmap;
			}
		}
		// Reached in color mode, or in gray-scale mode when the secondary bitmap is null. The
		// primary may also be null, and LayerComposer.drawLayer then skips the layer.
		bitmap = getPrimaryBitmap();
		return bitmap;
	}
}
