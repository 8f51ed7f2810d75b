/*
 * Sets whether the face is drawn in interactive or ambient mode.
 */
package net.talvezo.render.face.image;

public enum RenderMode
{
	INTERACTIVE_MODE,
	AMBIENT
}
