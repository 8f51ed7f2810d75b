/*
 * Lighting style of an arc gauge; only a centre light is defined.
 */
package net.talvezo.engine.drawing.gauge.arc.gradient;

public enum ArcLight {
    CENTER_LIGHT
}
