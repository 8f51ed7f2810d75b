package net.talvezo.engine.drawing.gauge;

import android.content.Context;

/**
 * The canvas size an arc gauge is drawn on: width and height in pixels at the face's scale.
 */
public class GaugeCanvas {
    public final Context context;
    public final int width;
    public final int height;
    public final float scale;

    public GaugeCanvas(Context context, int width, int height, float scale) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.scale = scale;
    }
}
