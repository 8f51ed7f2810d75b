/*
 * Composes a watch face into one off-screen bitmap of fixed size, which every draw reuses and
 * returns. drawFace takes the color mode and theme from the listener and reads the state from the
 * scene. draw then clears the canvas, fills the optional tint, draws the background, and draws the
 * overlays and groups in the order overlaysAfterGroups sets. A layer either returns a bitmap,
 * which is centred on the face and shifted by its offsets, or draws onto the shared canvas itself
 * through one reused RenderContext. setScene must be called before any draw.
 */
package net.talvezo.drawmode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import java.util.ArrayList;
import java.util.List;

import net.talvezo.aw.watchface.common.listener.WatchfaceListener;
import net.talvezo.base.config.style.MaskConfig;
import net.talvezo.engine.state.FaceState;
import net.talvezo.engine.state.Scene;
import net.talvezo.face.render.ImageLayer;
import net.talvezo.face.render.ImageSource;
import net.talvezo.render.face.layer.Overlay;

public class LayerComposer
{
	/**
	 * Groups draw in the order they were added, after the background; addGroup drops null groups.
	 */
	private final List<Group> groups = new ArrayList<>();

	private final List<Overlay> overlays = new ArrayList<>();

	protected Scene scene;

	/**
	 * Background layer for this face.
	 */
	private ImageLayer background;

	/**
	 * Shared by every bitmap layer. Its color filter is set or cleared for each layer, so one
	 * layer's filter never carries over to the next.
	 */
	private final Paint paint = new Paint();

	private final int width;
	private final int height;
	private int offsetX = 0;
	private int offsetY = 0;
	private int marginX;
	private int marginY;
	private int innerX;
	private int innerY;

	/**
	 * Optional fill color drawn under all layers.
	 */
	private Integer tint = null;
	private ColorMode colorMode;
	private final CacheMode cacheMode;
	/**
	 * The only output surface, created once at the face size. Each draw returns this same object,
	 * so its pixels change on the next draw.
	 */
	private Bitmap bitmap;
	private Canvas canvas;
	private int frameIndex = 0;

	/**
	 * False draws the overlays between the background and the groups; true draws them above all
	 * groups.
	 */
	public boolean overlaysAfterGroups = false;

	public boolean cacheEnabled = true;

	private WatchfaceListener theme = null;

	/**
	 * Arguments passed to layers that draw on the canvas themselves; reused for every layer.
	 */
	final RenderContext drawArgs = new RenderContext();

	public LayerComposer(int width, int height)
	{
		this.width = width;
		this.height = height;

		// On OutOfMemoryError the collector is requested once and creation is retried. A second
		// failure propagates out of the constructor.
		try
		{
			bitmap = Bitmap.createBitmap(this.width, this.height, BitmapDefaults.bitmapConfig);
		}
		catch (OutOfMemoryError err)
		{
			System.gc();

			bitmap = Bitmap.createBitmap(this.width, this.height, BitmapDefaults.bitmapConfig);
		}

		canvas = new Canvas(bitmap);
		// The mode is final and set only here, so draw clears the canvas on every call.
		cacheMode = CacheMode.CLOCK_FACE_CREATE_EVERY_TIME;
	}

	/**
	 * Inner drawing implementation. Should not be called directly.
	 *
	 * @param state watch face engine state
	 * @return bitmap with clock watch face
	 */
	private Bitmap draw(FaceState state)
	{
		if (CacheMode.CLOCK_FACE_CREATE_EVERY_TIME == cacheMode || CacheMode.CLOCK_FACE_REUSE_BITMAP_BOTTOM_LAYER == cacheMode)
		{
			// Clearing in CLEAR mode wipes the previous frame. Without it, the transparent parts
			// of layers would show the last frame's pixels.
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		}

		if (tint != null)
		{
			canvas.drawColor(tint);
		}

		if (background != null)
		{
			// These locals hide the fields. The background uses only its own offset, with no group
			// offset added.
			int offsetX = background.getOffsetX();
			int offsetY = background.getOffsetY();

			background.setColorMode(colorMode);
			// Only the background receives the theme listener here; groups and overlays get just
			// the color mode.
			background.setListener(theme);

			drawLayer(background, state, offsetX, offsetY);
		}

		if (!overlaysAfterGroups)
		{
			for (Overlay overlay : overlays)
			{
				overlay.setColorMode(colorMode);
				overlay.setState(state);
				overlay.draw(canvas);
			}
		}

		for (final Group group : groups)
		{
			// draw layers in the group with the group's offset
			int groupX = group.getX();
			int groupY = group.getY();

			for (ImageLayer layer : (List<ImageLayer>) group.getLayers())
			{
				int layerX = layer.getOffsetX();
				int layerY = layer.getOffsetY();

				layer.setColorMode(colorMode);

				// Group and layer offsets add up: a group at (10, -5) with a layer at (3, 4) gives
				// position (13, -1).
				drawLayer(layer, state, groupX + layerX, groupY + layerY);
			}
		}

		if (overlaysAfterGroups)
		{
			for (Overlay overlay : overlays)
			{
				overlay.setColorMode(colorMode);
				overlay.setState(state);
				overlay.draw(canvas);
			}
		}

		return bitmap;
	}

	private void drawLayer(ImageLayer layer, FaceState engineState, int x, int y)
	{
		// Layers whose source is neither GET_BITMAP nor PUT_CANVAS draw nothing.
		if (ImageSource.GET_BITMAP == layer.getSource())
		{
			Bitmap layerBitmap = layer.render(engineState);
			if (layerBitmap != null)
			{
				int layerWidth = layerBitmap.getWidth();
				int layerHeight = layerBitmap.getHeight();

				// center the layer on the face
				int baseX = (width / 2 - layerWidth / 2);
				int baseY = (height / 2 - layerHeight / 2);
				baseX += x;
				// Example: a 400x400 face and a 100x60 layer at (10, -5) give a base of 150, 170,
				// then 160, 165. Odd sizes truncate in the integer halving.
				baseY += y;

				// The mask goes onto the shared paint first, then the color filter for the current
				// mode is chosen.
				MaskConfig.apply(layer.getMask(), paint, colorMode);

				if (colorMode == ColorMode.COLOR && layer.hasPrimaryFilter())
				{
					paint.setColorFilter(layer.getPrimaryFilter());
				}
				else if (colorMode == ColorMode.GRAY_SCALE_MODE && layer.hasSecondaryFilter())
				{
					paint.setColorFilter(layer.getSecondaryFilter());
				}
				else
				{
					// Cleared when the mode has no matching filter, such as GRAY_SCALE_MODE
					// without a secondary filter.
					paint.setColorFilter(null);
				}
				canvas.drawBitmap(layerBitmap, baseX, baseY, paint);
			}
		}
		else if (ImageSource.PUT_CANVAS == layer.getSource())
		{
			//
			// Pass offset, color mode and canvas to the layer so it can draw itself:
			//
			drawArgs.x = x;
			drawArgs.y = y;
			drawArgs.colorMode = colorMode;
			drawArgs.canvas = canvas;

			// drawArgs is the same object for every canvas layer, so prepare must use its values
			// during the call; the next layer overwrites them.
			layer.prepare(engineState, drawArgs);
		}
	}

	/**
	 * Draws the visible watch face.
	 *
	 * @param listener current theme, supplies the color mode
	 * @param ambient  unused
	 * @return bitmap with visible watch face.
	 */
	public Bitmap drawFace(WatchfaceListener listener, boolean ambient)
	{
		// scene must already be set through setScene, or getState is called on null.
		FaceState state = scene.getState();

		theme = listener;
		colorMode = listener.colorMode;

		return draw(state);
	}

	@Deprecated
	public Bitmap drawWithMode(ColorMode colorMode, boolean imageOnly)
	{
		FaceState faceState = scene.getState();
		// Leaves theme as the last drawFace set it, so the background still gets that listener.
		this.colorMode = colorMode;
		return draw(faceState);
	}

	public void reset()
	{
		frameIndex = 0;
	}

	public void setBackground(ImageLayer layer)
	{
		background = layer;
	}

	public void addOverlay(Overlay overlay)
	{
		overlays.add(overlay);
	}

	public List<Overlay> getOverlays()
	{
		// Returns the live list, so changes to it alter what later draws render.
		return overlays;
	}

	public void addGroup(Group group)
	{
		if(group != null)
		{
			groups.add(group);
		}
	}

	public void setScene(Scene scene)
	{
		this.scene = scene;
	}

	public void release()
	{
	}

	public int getOffsetX()
	{
		return offsetX;
	}

	public int getOffsetY()
	{
		return offsetY;
	}

	public int getMarginX()
	{
		return marginX;
	}

	public int getMarginY()
	{
		return marginY;
	}

	public int getInnerX()
	{
		return innerX;
	}

	public int getInnerY()
	{
		return innerY;
	}
}
