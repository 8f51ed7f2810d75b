/*
 * Two constants naming a clock face's bitmap caching choice.
 */
package net.talvezo.drawmode;

public enum CacheMode
{
	CLOCK_FACE_CREATE_EVERY_TIME,
	CLOCK_FACE_REUSE_BITMAP_BOTTOM_LAYER
}
