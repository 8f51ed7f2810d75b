/*
 * Sets which way an arc gauge runs from its start angle: anticlockwise or clockwise.
 */
package net.talvezo.engine.drawing.gauge.arc.gradient;

public enum ArcDirection {
    ANTI_CLOCKWISE_LEFT_TURN,
    CLOCKWISE_RIGHT_TURN
}
