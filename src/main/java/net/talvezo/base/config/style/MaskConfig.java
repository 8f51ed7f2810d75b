package net.talvezo.base.config.style;

import android.graphics.Paint;

import net.talvezo.drawmode.ColorMode;

/**
 * A shadow drawn under a layer or a text: its radius, offset and colour, drawn while enabled, in
 * colour mode or also in gray-scale when filled.
 */
public class MaskConfig {
    public boolean enabled;
    public boolean filled;
    public float radius;
    public float offsetX;
    public float offsetY;
    public int color;

    /**
     * Sets the mask's shadow on the paint when it is enabled and drawn in this mode (COLOR mode, or
     * any mode when filled), and clears the paint's shadow otherwise, a null mask included.
     */
    public static void apply(MaskConfig mask, Paint paint, ColorMode mode) {
        if (mask != null && mask.enabled && (mode == ColorMode.COLOR || mask.filled)) {
            paint.setShadowLayer(mask.radius, mask.offsetX, mask.offsetY, mask.color);
        } else {
            paint.clearShadowLayer();
        }
    }
}
