/*
 * Holds the default drawing-mode preference value as a named constant.
 */
package net.talvezo.settings;

public class PreferenceDefaults {
    public static final String DEFAULT_DRAW_MODE = "DEFAULT_DRAWING_MODE";
}
