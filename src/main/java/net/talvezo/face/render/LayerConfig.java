/*
 * Carries one layer's render inputs: bounds and center, still and multi-frame bitmaps in color and
 * gray, the filter, and animation and angle settings.
 */
package net.talvezo.face.render;

import android.graphics.Bitmap;

import java.util.List;

import net.talvezo.drawing.ColorFilters;

public class LayerConfig extends LayerConfigBase {

    public List tickList;
    public List labelList;
    public ColorFilters filter = null;
    public float centerX;
    public float centerY;
    public double boundsTop;
    public double boundsLeft;
    public double boundsBottom;
    public double boundsRight;
    /**
     * Defaults to true, so a fresh config renders from colorBitmap or grayBitmap rather than from
     * the frame arrays.
     */
    public boolean flipped = true;
    public Bitmap colorBitmap;
    public Bitmap grayBitmap;
    public Bitmap[] frames = null;
    public Bitmap[] grayFrames = null;
    public LayerAnimation animation;
    public int frameCount;
    public boolean loop = false;
    public LayerMode mode = LayerMode.ROTATION;
    public float startAngle = 0f;
    public float endAngle = 0f;

    public void setAnimation(LayerAnimation animation) {
        this.animation = animation;
    }

    public LayerConfig() {
        centerX = 0f;
        centerY = 0f;
    }

}
