/*
 * Holds two static helpers that other tests share, plus one test of the face's layout. timeOf
 * reads the text of overlay 0 on a layer, and isNow checks that text against the clock. The test
 * runs the face in a zone other than UTC, checks which zone each layer draws, and checks which
 * background drawable was drawn last, both awake and after pausing.
 */
package net.talvezo.aw.watchface.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.TimeZone;

import app.watchface.WeatherFaceActivity;
import net.talvezo.drawmode.ColorMode;
import net.talvezo.drawmode.LayerComposer;
import net.talvezo.engine.drawing.element.text.TextElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h320dp-round-mdpi")
public class LayoutHostTest {
    /**
     * The default zone belongs to the whole JVM, so it is captured here and restored after the
     * test.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(deviceZone);
    }

    public static String timeOf(WeatherFaceActivity activity, int layer) {
        return ((TextElement) ((LayerComposer) activity.layers.get(layer)).getOverlays().get(0)).text;
    }

    public static boolean isNow(String text, String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(zone);
        long now = System.currentTimeMillis();
        // The minute before also counts, because the face may have drawn just before a minute
        // boundary: a draw at 10:59:59.9 that is checked at 11:00:00.1 still passes with "10:59".
        return text.equals(format.format(new Date(now))) || text.equals(format.format(new Date(now - 60000)));
    }

    @Test
    public void drawsTheFrontLayerInTheLocalZoneAndTheBackLayerInTheSecondZoneAndDimsWhenPaused() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kathmandu"));
        ActivityController<WeatherFaceActivity> controller = Robolectric.buildActivity(WeatherFaceActivity.class).setup();
        WeatherFaceActivity activity = controller.get();
        // Moves the looper clock forward two seconds, so that timed frame draws run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The configured 320dp mdpi screen gives a frame 320 pixels wide.
        assertEquals(320, activity.frame.getWidth());
        assertTrue(isNow(timeOf(activity, 0), "h:mm", TimeZone.getTimeZone("Asia/Kathmandu")));
        assertTrue(isNow(timeOf(activity, 1), "h:mm", TimeZone.getTimeZone("UTC")));
        String awake = shadowOf(activity.frame).getDescription();
        // The shadow description lists the draws in order, so a later index means that drawable
        // was drawn last.
        assertTrue(awake.lastIndexOf("col_bg_pat00") > awake.lastIndexOf("mono_bg_pat00"));

        controller.pause();
        // Pausing switches the listener to gray scale, and the next frame then draws the mono
        // background last.
        assertEquals(ColorMode.GRAY_SCALE_MODE, activity.listener.colorMode);
        String dimmed = shadowOf(activity.frame).getDescription();
        assertTrue(dimmed.lastIndexOf("mono_bg_pat00") > dimmed.lastIndexOf("col_bg_pat00"));
    }
}
