/*
 * Host entry point: hands the selector base a new WeatherWatchFace2 each time it asks for a face.
 */
package app.watchface;

import net.talvezo.engine.face.base.WatchFaceBase;
import net.talvezo.watchface.impl.BaseSelectorFace;

public class WeatherFaceActivity extends BaseSelectorFace {
    @Override
    protected WatchFaceBase createFace() {
        return new WeatherWatchFace2();
    }
}
