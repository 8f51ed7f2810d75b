package net.talvezo.engine.drawing.gauge.arc.gradient;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * An arc gauge's colour stops (colour at an angle along the arc) and its spec, for a canvas of the
 * given design size and scale.
 */
public class GradientArc {
    public final Context context;
    public final int width;
    public final int height;
    public final float scale;
    public final List colors = new ArrayList();
    public final List angles = new ArrayList();
    public ArcSpec spec;

    public GradientArc(Context context, int width, int height, float scale) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    public void clearStops() {
        colors.clear();
        angles.clear();
    }

    public void addStop(String color, float angle) {
        colors.add(color);
        angles.add(angle);
    }

    public void setSpec(ArcSpec spec) {
        this.spec = spec;
    }
}
