package app.watchface;

import net.talvezo.common.data.UnitValue;

/**
 * A text element's font, value, cell size and position in design pixels, and its scale and
 * rotation.
 */
public class TextSpec {
    public String fontName;
    public UnitValue value;
    public float width;
    public float height;
    public float x;
    public float y;
    public Float scale;
    public float rotation;

    public TextSpec(String fontName, UnitValue value, float width, float height, float x, float y) {
        this.fontName = fontName;
        this.value = value;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }
}
