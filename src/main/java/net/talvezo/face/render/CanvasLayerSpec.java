/*
 * A LayerSpec subtype that adds no fields or behaviour of its own.
 */
package net.talvezo.face.render;

public class CanvasLayerSpec extends LayerSpec {
}
