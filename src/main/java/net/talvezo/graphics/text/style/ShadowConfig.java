package net.talvezo.graphics.text.style;

/**
 * An outline around a text, strength times the text size wide.
 */
public class ShadowConfig {
    public float strength;
    public boolean enabled;
}
