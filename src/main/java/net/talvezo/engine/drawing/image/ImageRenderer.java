package net.talvezo.engine.drawing.image;

/**
 * The face's image renderer; the face keeps one and renders nothing with it.
 */
public class ImageRenderer {
}
