package net.talvezo.render.dial;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the bitmaps of a frame list through the dial layer's loader.
 */
public class FrameBuilder
{
	private final DialLayer layer;
	private final List<Bitmap> frames = new ArrayList<>();

	public FrameBuilder(DialLayer layer)
	{
		this.layer = layer;
	}

	public void start()
	{
		frames.clear();
	}

	public void addFrame(int resId)
	{
		frames.add(layer.loadBitmapById(resId));
	}

	public Bitmap[] finish()
	{
		return frames.toArray(new Bitmap[0]);
	}

	public void recycle()
	{
		frames.clear();
	}
}
