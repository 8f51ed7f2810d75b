/*
 * Chooses which of two lighting color filters to install on a Paint based on a ColorMode. COLOR
 * selects the main filter and any other mode the alternate; the paint's filter is cleared when the
 * chosen one is absent.
 */
package net.talvezo.drawing;

import android.graphics.LightingColorFilter;
import android.graphics.Paint;

import net.talvezo.drawmode.ColorMode;

public class ColorFilters {
    private LightingColorFilter colorFilter;
    private LightingColorFilter altFilter;


    /**
     * A null mode returns without touching the paint, so whatever filter it already held stays in
     * effect.
     */
    public void applyFilter(final Paint paint, final ColorMode drawMode) {
        if (drawMode != null) {
            if (ColorMode.COLOR == drawMode) {
                if (hasColorFilter()) {
                    paint.setColorFilter(getColorFilter());
                } else {
                    paint.setColorFilter(null);
                }
            } else {
                if (hasAltFilter()) {
                    paint.setColorFilter(getAltFilter());
                } else {
                    paint.setColorFilter(null);
                }
            }
        }
    }

    public boolean hasColorFilter() {
        return this.colorFilter != null;
    }

    public boolean hasAltFilter() {
        return this.altFilter != null;
    }

    public LightingColorFilter getColorFilter() {
        return this.colorFilter;
    }

    public LightingColorFilter getAltFilter() {
        return this.altFilter;
    }

}
