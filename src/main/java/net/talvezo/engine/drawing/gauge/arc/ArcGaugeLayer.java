package net.talvezo.engine.drawing.gauge.arc;

/**
 * The layer the arc gauges would be drawn into; the face keeps one and draws no gauge.
 */
public class ArcGaugeLayer {
}
