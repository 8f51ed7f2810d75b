/*
 * Two ways a layer's image can be supplied: as a fetched bitmap or drawn onto a canvas.
 */
package net.talvezo.face.render;

public enum ImageSource {
    GET_BITMAP,
    PUT_CANVAS
}
