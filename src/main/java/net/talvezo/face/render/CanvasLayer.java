/*
 * Adds a reusable bitmap canvas to the image layer and renders either one still bitmap or a frame
 * array into it. setSize must run before renderFrame or renderValues, because both throw while the
 * renderer has no size. Each render reads the config's flipped flag and the layer's color mode to
 * pick one of four sources: grayBitmap, colorBitmap, grayFrames or frames. The chosen source goes
 * to the shared BitmapRenderer, whose canvas reset clears and getCanvas exposes.
 */
package net.talvezo.face.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import net.talvezo.drawing.BitmapRenderer;
import net.talvezo.drawing.ColorFilters;
import net.talvezo.drawmode.ColorMode;

/**
 * Extends the basic layer by a {@link Canvas}.
 */
public abstract class CanvasLayer extends ImageLayer {

    public CanvasLayer(Context context, CanvasLayerSpec spec) {
        super(context, spec);
    }

    /**
     * One-slot array that passes a single still bitmap where the renderer takes an array; each
     * flipped render overwrites slot zero, so it holds the bitmap of the latest such call.
     */
    final Bitmap[] buffer = new Bitmap[]{null};
    private final BitmapRenderer renderer = new BitmapRenderer();

    /**
     * Renders the given frame of the layer's bitmaps into the configured bounds.
     *
     * @throws RuntimeException
     *             If no size was set before usage
     */
    public Bitmap renderFrame(LayerConfig config, int frame) {
        final double boundsLeft = config.boundsLeft;
        final double boundsTop = config.boundsTop;
        final double boundsRight = config.boundsRight;
        final double boundsBottom = config.boundsBottom;
        final boolean flipped = config.flipped;
        // The size is only set by setSize through allocateCanvas, so this stops rendering onto a
        // canvas that was never allocated.
        if (renderer.getSize() == null) {
            throw new RuntimeException("call init on first to setup bitmap size");
        }

        Bitmap bitmap = null;
        // When flipped, the single color or gray bitmap is wrapped in the buffer; otherwise the
        // whole frame array goes to the renderer along with the frame index. If the chosen source
        // is null, nothing is drawn and null is returned.
        if (flipped) {
            final ColorMode colorMode = getColorMode();
            if (ColorMode.GRAY_SCALE_MODE == colorMode) {
                if (config.grayBitmap != null) {
                    buffer[0] = config.grayBitmap;
                    bitmap = renderer.drawFrame(boundsRight, boundsBottom, boundsLeft, boundsTop, buffer,
                            frame, config.centerX, config.centerY, colorMode, config.filter);
                }
            } else {
                if (config.colorBitmap != null) {
                    buffer[0] = config.colorBitmap;
                    bitmap = renderer.drawFrame(boundsRight, boundsBottom, boundsLeft, boundsTop, buffer,
                            frame, config.centerX, config.centerY, colorMode, config.filter);
                }
            }
        } else {
            final ColorMode colorMode = getColorMode();
            if (ColorMode.GRAY_SCALE_MODE == colorMode) {
                if (config.grayFrames != null) {
                    bitmap = renderer.drawFrame(boundsRight, boundsBottom, boundsLeft, boundsTop,
                            config.grayFrames, frame, config.centerX, config.centerY, colorMode,
                            config.filter);
                }
            } else {
                if (config.frames != null) {
                    bitmap = renderer.drawFrame(boundsRight, boundsBottom, boundsLeft, boundsTop,
                            config.frames, frame, config.centerX, config.centerY, colorMode, config.filter);
                }
            }
        }
        return bitmap;
    }

    /**
     * Picks its source the same way as renderFrame, but draws with the config's width and height
     * and a values array instead of bounds and a frame index. It returns null when the chosen
     * source is null.
     */
    public Bitmap renderValues(LayerConfig config, Float[] values) {
        final int width = config.width;
        final int height = config.height;
        final boolean flipped = config.flipped;
        if (renderer.getSize() == null) {
            throw new RuntimeException("call init on first to setup bitmap size");
        }

        Bitmap bitmap = null;
        if (flipped) {
            final ColorMode colorMode = getColorMode();
            if (ColorMode.GRAY_SCALE_MODE == colorMode) {
                if(config.grayBitmap != null) {
                    buffer[0] = config.grayBitmap;
                    bitmap = renderer.drawValues(width, height, buffer, values,
                            config.centerX, config.centerY, colorMode, config.filter);
                }
            } else {
                if(config.colorBitmap != null) {
                    buffer[0] = config.colorBitmap;
                    bitmap = renderer.drawValues(width, height, buffer, values,
                            config.centerX, config.centerY, colorMode, config.filter);
                }
            }
        } else {
            final ColorMode colorMode = getColorMode();
            if (ColorMode.GRAY_SCALE_MODE == colorMode) {
                if(config.grayFrames != null) {
                    bitmap = renderer.drawValues(width, height, config.grayFrames, values,
                            config.centerX, config.centerY, colorMode, config.filter);
                }
            } else {
                if(config.frames != null) {
                    bitmap = renderer.drawValues(width, height, config.frames, values,
                            config.centerX, config.centerY, colorMode, config.filter);
                }
            }
        }
        return bitmap;
    }

    public void drawBitmap(Bitmap bitmap, float x, float y, ColorMode colorMode,
                           ColorFilters filter) {
        renderer.drawBitmap(bitmap, x, y, colorMode, filter);
    }

    /**
     * Allocates the renderer's canvas and must run before either render method, whose size check
     * otherwise throws.
     */
    protected void setSize(Point size, float density) {
        renderer.allocateCanvas(size, density);
    }

    /**
     * Clears the shared canvas so the next render starts empty.
     */
    public void reset() {
        renderer.clearCanvas();
    }

    public Canvas getCanvas() {
        return renderer.getCanvas();
    }
}
