/*
 * Composites source bitmaps onto one offscreen ARGB_8888 bitmap made by allocateCanvas, and each
 * draw call hands back that same bitmap. allocateCanvas must run first, since canvas stays null
 * until then and every draw path uses it. Each draw builds a placement in the shared matrix, picks
 * a color filter for the shared paint, then draws: drawFrame steps images along a line, drawValues
 * rotates them around the canvas center, and drawBitmap places one at a point. The paint's filter
 * persists between calls, so each path reassigns it before drawing unless ColorFilters.applyFilter
 * gets a null mode.
 */
package net.talvezo.drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;

import net.talvezo.drawmode.ColorMode;

public class BitmapRenderer {

    /**
     * Reused by every draw; reset before each image so translations and rotations do not pile up
     * across images.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Shared by all draws, so a color filter set for one image stays on it until a later draw
     * replaces or clears it.
     */
    private final Paint paint = new Paint();

    private Canvas canvas;
    private Point size = null;
    /**
     * Fallback filter set, used only when a draw call passes no ColorFilters of its own.
     */
    private ColorFilters colorFilters = null;
    private Bitmap bitmap;
    /**
     * Canvas pixel size: the size given to allocateCanvas times its scale. drawValues centers
     * rotated images on half of these.
     */
    private int width, height;

    public BitmapRenderer() {
        // Bitmap filtering smooths images drawn through a scaled or rotated matrix.
        this.paint.setFilterBitmap(true);
    }

    // Draws 'length' images, moving the position by (dx, dy) after each one.
    public Bitmap drawFrame(double px, double py, final double dx, final double dy,final Bitmap[] imageSrc, final int length,
                              float adjustx, float adjusty, final ColorMode colorMode, final ColorFilters colorFilters) {
        // An empty array returns the bitmap as is. One image is reused for every step; with more,
        // image i is drawn on step i, so the array needs at least length entries. Example: px 10,
        // dx 5, length 3 draws at x 10, 15 and 20.
        int sizeAry = imageSrc.length;

        if(sizeAry == 0) {
            return this.bitmap;
        }

        Bitmap src = imageSrc[0];
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();

        for (int i=0;i<length;i++,px+=dx,py+=dy) {

            if(sizeAry == 1) {
                src = imageSrc[0];
            }
            else {
                src = imageSrc[i];
            }
                // Resetting drops the previous step's translation; the adjust offset is then added
                // on top of (px, py).
                this.matrix.reset();
                this.matrix.postTranslate((float)px, (float)py);
                if(adjustx != 0f || adjusty != 0f){
                    this.matrix.postTranslate(adjustx, adjusty);
                }

                // Filter precedence: the argument, then the renderer's own set, else no filter.
                if(colorFilters != null) {
                    colorFilters.applyFilter(this.paint, colorMode);
                }
                else if(this.colorFilters != null) {
                    this.colorFilters.applyFilter(this.paint, colorMode);
                }
                else {
                    this.paint.setColorFilter(null);
                }
                canvas.drawBitmap(src, this.matrix, this.paint);
        }

        return this.bitmap;
    }





    // Draws each image rotated by its angle around the canvas center.
    public Bitmap drawValues(final int valueRange, final int valueNow,  final Bitmap[] imageSrc, final Float[] degrees,
                                     float adjustx, float adjusty, final ColorMode colorMode, final ColorFilters colorFilters) {

        // The pivot's height inside the image is half of valueRange - valueNow. Example: image
        // width 20, valueRange 100, valueNow 40 gives pivot (10, 30), which lands at (200, 200) on
        // a 400 by 400 canvas.
        final int valueDiff = valueRange - valueNow;

        for(int i=0,len=degrees.length;i<len;i++) {
            // Checked inside the loop, so an empty degrees array also returns the bitmap
            // unchanged, with nothing drawn.
            if (imageSrc.length == 0) {
                return this.bitmap;
            }

            Bitmap src = imageSrc[0];

            float degree = degrees[i];
            if (imageSrc.length == 1) {
                src = imageSrc[0];
            } else {
                src = imageSrc[i];
            }

            // Half width comes from the first image even when a different image i is drawn.
            final float halfWidth = (float) imageSrc[0].getWidth() / 2;
            final float halfValueDiff = (float) valueDiff / 2;

            this.matrix.reset();
            // Order matters: move the pivot to the origin, rotate about it, then move it to the
            // canvas center. Integer division there drops half a pixel on odd sizes.
            this.matrix.postTranslate(-halfWidth, -halfValueDiff);
            this.matrix.postRotate(degree);
            this.matrix.postTranslate(this.width / 2, this.height / 2);

            if(adjustx != 0f || adjusty != 0f){
                this.matrix.postTranslate(adjustx, adjusty);
            }
            if(colorFilters != null) {
                colorFilters.applyFilter(this.paint, colorMode);
            }
            else if(this.colorFilters != null) {
                this.colorFilters.applyFilter(this.paint, colorMode);
            }
            else {
                this.paint.setColorFilter(null);
            }
            this.canvas.drawBitmap(src,  this.matrix, this.paint);
        }

        return this.bitmap;
    }


    /**
     * Returns the unscaled Point given to allocateCanvas, or null before it runs.
     */
    public Point getSize() {
        return this.size;
    }
    public BitmapRenderer allocateCanvas(Point size, float scale) {

        this.size = size;
        // Scaled sizes are truncated: 320 times 1.5 gives 480, and 201 times 0.5 gives 100.
        this.width = (int)(size.x * scale);
        this.height = (int)(size.y * scale);

        this.bitmap = null;
        try {
            this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        catch (java.lang.OutOfMemoryError e) {
            // retry once after asking for a garbage collection
            System.gc();
            // A second OutOfMemoryError here is not caught and reaches the caller.
            this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // Each call replaces bitmap and canvas, so bitmaps returned earlier are no longer drawn
        // on.
        this.canvas = new Canvas(this.bitmap);
        return this;
    }

    public void drawBitmap(final Bitmap src, float x, float y, final ColorMode mode, ColorFilters filterOverride) {
        if(filterOverride != null) {
            filterOverride.applyFilter(this.paint, mode);
        }
        else if(this.colorFilters != null) {
            this.colorFilters.applyFilter(this.paint, mode);
        }
        else {
            this.paint.setColorFilter(null);
        }
        this.canvas.drawBitmap(src, x, y, this.paint);
    }

    public void clearCanvas() {
        // CLEAR mode sets every pixel to fully transparent rather than blending a color over the
        // content.
        this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    public Canvas getCanvas() {
        return this.canvas;
    }

}
