/*
 * Renders dial hands into the layer's own canvas each frame, then lays the selected dial bitmap on
 * top. For each hand, render turns the animation's frame sequence into a frame index and a list of
 * angles. It loads or builds the hand's images once and caches them on its LayerConfig, then draws
 * by rotation using the angles or by frame using the index. The face overlay goes under or over
 * the hands according to drawOverlayLast, and an extra layer follows the hands. updateCenter
 * resizes and drops all hands, so they must be added again.
 */
package net.talvezo.render.dial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.talvezo.drawing.ColorFilters;
import net.talvezo.engine.state.FaceState;
import net.talvezo.drawmode.ColorMode;
import net.talvezo.face.render.CanvasLayer;
import net.talvezo.face.render.FrameSequence;
import net.talvezo.face.render.LayerConfig;
import net.talvezo.face.render.LayerMode;

public class DialLayer extends CanvasLayer
{
	/**
	 * Raw list of LayerConfig entries, drawn in the order they were added.
	 */
	private final List hands = new ArrayList();
	/**
	 * Scratch list reused for each hand and cleared at the start of that hand's pass.
	 */
	private final List angles = new ArrayList();

	private ColorFilters colorFilter = null;
	private FaceOverlay faceOverlay;
	@Deprecated
	private ExtraLayer extraLayer;

	public boolean drawOverlayLast = true;

	private int selectedResId;

	/**
	 * Set by setSelected and drawn last, at the origin, above the hands and the overlay.
	 */
	private Bitmap colorBitmap;
	private Bitmap grayBitmap;

	public DialLayer(Context context)
	{
		super(context, null);
	}

	@Override
	public Bitmap render(FaceState state)
	{
		Bitmap bitmap = null;

		int count = hands.size();
		reset();
		// When drawOverlayLast is false, the overlay is drawn here, under the hands. Otherwise it
		// is drawn after the hands and the extra layer.
		if (!drawOverlayLast && this.faceOverlay != null)
		{
			this.faceOverlay.draw(state, getCanvas(), getColorMode(), getListener());
		}

		for (int i = 0; i < count; i++)
		{
			angles.clear();
			LayerConfig hand = (LayerConfig) hands.get(i);
			int frameCount = hand.frameCount;
			// Stays 0 without an animation, so a frame-based hand shows frame 0 and a rotation
			// hand gets no angles.
			int frameIndex = 0;
			float endAngle = hand.endAngle;
			float startAngle = hand.startAngle;
			// Each frame covers step degrees, and the angle is taken at the middle of its step,
			// measured from 90. Example: startAngle 0, endAngle 360 and 60 frames give step 6, and
			// frame 15 gives -(90 + 0 + 3) + 90 = -3. A frameCount of 0 yields Infinity or NaN, not
			// an exception.
			float range = endAngle - startAngle;
			float step = range / frameCount;
			if (hand.animation != null)
			{
				FrameSequence frameSequence = hand.animation.evaluate(state);
				frameIndex = frameSequence.frameIndex;
				boolean loop = frameSequence.looping;
				boolean reverse = frameSequence.reversed;
				// A negative frame index adds no angles, and that same negative frameIndex is passed
				// to renderFrame.
				if (frameIndex >= 0)
				{
					if (loop)
					{
						// Looping collects every frame before frameIndex, and reversed collects
						// frameIndex up to the end. Both skip indices listed in frames.
						for (int frame = 0; frame < frameIndex; frame++)
						{
							float angle = -((frame * step) + startAngle + (step / 2.0f)) + 90.0f;
							if (frameSequence.frames == null || !frameSequence.frames.contains(frame))
							{
								this.angles.add(Float.valueOf(angle));
							}
						}
					}
					else if (reverse)
					{
						// Example: frameIndex 58 with 60 frames adds frames 58 and 59.
						for (int frame = frameIndex; frame < frameCount; frame++)
						{
							float angle = -((frame * step) + startAngle + (step / 2.0f)) + 90.0f;
							if (frameSequence.frames == null || !frameSequence.frames.contains(frame))
							{
								this.angles.add(Float.valueOf(angle));
							}
						}
					}
					else
					{
						this.angles.add(Float.valueOf(-((step * frameIndex) + startAngle + (step / 2.0f)) + 90.0f));
					}
					// hand.loop is the config flag, separate from the sequence's looping flag; it
					// reverses the order of the collected angles.
					if (hand.loop)
					{
						Collections.reverse(this.angles);
					}
				}
			}
			// Copied to an array before the next hand clears the list.
			Float[] arr = (Float[]) this.angles.toArray(new Float[0]);
			// Flipped hands load both images from resource ids once and keep them on the config.
			// Other hands build both frame lists once, from tickList and labelList.
			if (hand.flipped)
			{
				if (hand.colorBitmap == null)
				{
					hand.colorBitmap = loadBitmapById(hand.colorImage);
				}
				if (hand.grayBitmap == null)
				{
					hand.grayBitmap = loadBitmapById(hand.monoImage);
				}
			}
			else
			{
				if (hand.frames == null && hand.grayFrames == null)
				{
					// One builder serves both lists through start, addFrame and finish, and is
					// recycled only after the second list.
					FrameBuilder builder = new FrameBuilder(this);
					builder.start();
					Iterator it = hand.tickList.iterator();
					while (it.hasNext())
					{
						builder.addFrame(((Integer) it.next()).intValue());
					}

					hand.frames = builder.finish();
					builder.start();
					it = hand.labelList.iterator();
					while (it.hasNext())
					{
						builder.addFrame(((Integer) it.next()).intValue());
					}
					hand.grayFrames = builder.finish();
					builder.recycle();
				}
			}
			// Only ROTATION uses the angles; every other mode uses the frame index.
			if (hand.mode == LayerMode.ROTATION)
			{
				bitmap = renderValues(hand, arr);
			}
			else
			{
				bitmap = renderFrame(hand, frameIndex);
			}
		}
		if (this.extraLayer != null)
		{
			this.extraLayer.draw(state, getCanvas());
		}
		if (drawOverlayLast && this.faceOverlay != null)
		{
			this.faceOverlay.draw(state, getCanvas(), getColorMode(), getListener());
		}
		ColorMode imageMode = getColorMode();
		// Gray-scale mode falls back to the color bitmap when no gray one is set. With neither,
		// nothing is laid on top.
		if (ColorMode.GRAY_SCALE_MODE == imageMode)
		{
			if (this.grayBitmap != null)
			{
				drawBitmap(this.grayBitmap, 0.0f, 0.0f, imageMode, this.colorFilter);
			}
			else if (this.colorBitmap != null)
			{
				drawBitmap(this.colorBitmap, 0.0f, 0.0f, imageMode, this.colorFilter);
			}
		}
		else if (this.colorBitmap != null)
		{
			drawBitmap(this.colorBitmap, 0.0f, 0.0f, imageMode, this.colorFilter);
		}
		return bitmap;
	}

	public void setSelected(int resId)
	{
		this.selectedResId = resId;

		this.colorBitmap = loadBitmapById(resId);
	}

	public void updateCenter(Point point, float scale)
	{
		setSize(point, scale);
		// Every hand is removed, so addHand calls must follow before the next render.
		hands.clear();
	}

	@Deprecated
	@Override
	public boolean hasPrimaryFilter()
	{
		return super.hasPrimaryFilter();
	}

	public void setFaceOverlay(FaceOverlay faceOverlay)
	{
		this.faceOverlay = faceOverlay;
	}

	@Deprecated
	@Override
	public boolean hasSecondaryFilter()
	{
		return super.hasSecondaryFilter();
	}

	public void addHand(LayerConfig layerConfig)
	{
		hands.add(layerConfig);
	}
}
