package net.talvezo.engine.drawing.element.text;

/**
 * An element's colours: text and outline while awake, and their ambient (gray-scale) pair. An
 * empty outline colour draws no outline.
 */
public class ColorSet {
    public String color;
    public String background;
    public String ambientColor;
    public String ambientBackground;
}
