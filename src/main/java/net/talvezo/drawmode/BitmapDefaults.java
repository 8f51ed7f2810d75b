/*
 * A shared, mutable bitmap config; ARGB_8888 uses four bytes per pixel with alpha.
 */
package net.talvezo.drawmode;

import android.graphics.Bitmap;

public class BitmapDefaults
{
	public static Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
}
