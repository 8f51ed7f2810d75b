package net.talvezo.engine.drawing.gauge.arc.gradient;

/**
 * Where an arc gauge lies, in design pixels and degrees.
 */
public class ArcSpec {
    public ArcDirection direction;
    public ArcLight light;
    public float strokeWidth;
    public float startAngle;
    public float centerX;
    public float centerY;
    public float radius;
}
