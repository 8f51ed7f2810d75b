package net.talvezo.engine.face.base;

import android.content.Context;

import java.util.List;
import java.util.TimeZone;

import net.talvezo.aw.watchface.exchange.WatchSideReceiver;
import net.talvezo.drawmode.LayerComposer;
import net.talvezo.engine.state.FaceState;
import net.talvezo.values.source.TimeZoneSpec;

/**
 * A watch face of composed layers that the host sizes, builds and draws. Layer i shows the time in
 * zone i of getTimeZones(); the second zone that the phone sets replaces zone 1.
 */
public abstract class WatchFaceBase {
    protected int screenWidth;
    protected int screenHeight;
    protected float scaleFactor = 1.0f;
    private Context context;

    public void attach(Context context, int width, int height) {
        this.context = context;
        this.screenWidth = width;
        this.screenHeight = height;
    }

    public Context getContext() {
        return context;
    }

    public abstract List getLayers();

    public abstract List getTimeZones();

    protected void attachLayers(List layers) {
        List zones = getTimeZones();
        String secondZone = WatchSideReceiver.getSettings(context).getString(WatchSideReceiver.TIME_ZONE, null);
        for (int i = 0; i < layers.size(); i++) {
            TimeZone zone = ((TimeZoneSpec) zones.get(i)).getTimeZone();
            if (i == 1 && secondZone != null) {
                zone = TimeZone.getTimeZone(secondZone);
            }
            final TimeZone layerZone = zone;
            ((LayerComposer) layers.get(i)).setScene(() -> FaceState.readings().at(layerZone));
        }
    }
}
