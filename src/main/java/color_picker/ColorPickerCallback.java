package color_picker;

import android.content.Context;
import android.preference.PreferenceCategory;

import net.talvezo.aw.watchface.exchange.data.WearSettings;

/**
 * What the colour pickers need from the screen that shows them.
 */
public interface ColorPickerCallback {
    void sendWatchFaceSettings();

    PreferenceCategory getColoringCategory();

    WearSettings getWearState();

    Context getContext();
}
