package net.talvezo.graphics.text.style;

/**
 * The characters an element may show; a fitted element scales its glyphs so the widest of them
 * fills a character cell.
 */
public class PadTemplate {
    public String base = "";
    private final StringBuilder chars = new StringBuilder();

    public PadTemplate withBase(String base) {
        this.base = base;
        return this;
    }

    public PadTemplate addChar(String c) {
        chars.append(c);
        return this;
    }

    public String getChars() {
        return base + chars;
    }
}
