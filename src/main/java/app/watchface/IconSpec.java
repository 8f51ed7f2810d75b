package app.watchface;

import net.talvezo.common.data.UnitValue;

/**
 * A text spec whose x may be measured from the screen's horizontal centre (relative).
 */
public class IconSpec extends TextSpec {
    public boolean relative;

    public IconSpec(String fontName, UnitValue value, float width, float height, float x, float y) {
        super(fontName, value, width, height, x, y);
    }
}
