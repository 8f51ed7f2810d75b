/*
 * Plain width, height and image fields for a layer, with no behaviour.
 */
package net.talvezo.face.render;

public class LayerConfigBase {
    public int width;
    public int height;
    public int colorImage;
    public int monoImage;
}
