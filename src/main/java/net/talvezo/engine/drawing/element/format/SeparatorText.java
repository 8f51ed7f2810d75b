package net.talvezo.engine.drawing.element.format;

/**
 * The separator glyph of the face's separator font.
 */
public class SeparatorText extends ConstantText {
    public SeparatorText() {
        super("*");
    }
}
