package net.talvezo.engine.state;

import android.content.Context;

/**
 * The watch's own inputs (battery, heart rate, steps, GPS) written into the readings while the
 * face runs.
 */
public class WatchInputs {
    private final Context context;

    public WatchInputs(Context context) {
        this.context = context;
    }

    public void start() {
    }

    public void stop() {
    }
}
