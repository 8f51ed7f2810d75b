package net.talvezo.base.config.style;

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
}
