/*
 * Sets whether a layer animates by rotating its image or by stepping through frames.
 */
package net.talvezo.face.render;

public enum LayerMode {
    ROTATION,
    FRAME
}
