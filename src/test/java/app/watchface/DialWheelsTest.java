/*
 * Tests the face's dials under Robolectric. They check the rotators' frame indices for given
 * readings, the day-circle overlay being drawn only by day with a fill that follows the colour
 * mode, and how a ScaledImage is scaled and placed around its offset. JUnit creates a fresh
 * instance for each test, so each test starts from an empty FaceState and then changes it step by
 * step. The assertions therefore depend on the order of steps within a test.
 */
package app.watchface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.Arrays;

import net.talvezo.aw.watchface.af05.R;
import net.talvezo.drawmode.ColorMode;
import net.talvezo.engine.state.FaceState;
import net.talvezo.engine.state.WeatherReport;
import net.talvezo.face.render.LayerAnimation;
import net.talvezo.render.face.image.RenderMode;
import net.talvezo.render.face.image.ScaledImage;
import net.talvezo.sunrise.SunriseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

/**
 * Robolectric supplies Android graphics and resources, and shadowOf exposes what a canvas has
 * recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class DialWheelsTest {
    private final WeatherWatchFace2 face = new WeatherWatchFace2();
    private final FaceState state = new FaceState();

    /**
     * Evaluates a wheel against the shared state and keeps only its frame index.
     */
    private int frame(LayerAnimation wheel) {
        return wheel.evaluate(state).frameIndex;
    }

    @Test
    public void wheelsTurnToTheReadings() {
        LayerAnimation wind = new WindRotator(face);
        LayerAnimation heart = new HeartRateRotator(face);
        LayerAnimation tens = new BatteryTensRotator(face);
        LayerAnimation units = new BatteryUnitsRotator(face);
        // With no weather report, a heart rate of -1 and a battery of -1, every wheel sits at
        // frame 0.
        assertEquals(Arrays.asList(0, 0, 0, 0), Arrays.asList(frame(wind), frame(heart), frame(tens), frame(units)));

        state.weather = new WeatherReport();
        state.weather.windDirection = 95;
        state.heartRate = 72;
        state.battery = 57;
        // Expected results: wind at 95 degrees gives frame 16, a heart rate of 72 gives frame 3,
        // and a battery of 57 splits into tens 5 and units 7.
        assertEquals(Arrays.asList(16, 3, 5, 7), Arrays.asList(frame(wind), frame(heart), frame(tens), frame(units)));

        state.weather.windDirection = 360;
        state.heartRate = 230;
        state.battery = 100;
        // At the top of each range, 360 degrees brings the wind wheel back to frame 0, while a
        // heart rate of 230 and a battery of 100 hold their wheels at frame 9.
        assertEquals(Arrays.asList(0, 9, 9, 9), Arrays.asList(frame(wind), frame(heart), frame(tens), frame(units)));
    }

    /**
     * Reads the paint colour of the most recent circle the canvas recorded.
     */
    private static int lastFill(ShadowCanvas drawn) {
        return drawn.getDrawnCircle(drawn.getCirclePaintHistoryCount() - 1).paint.getColor();
    }

    @Test
    public void dayCircleShowsByDayOnly() {
        ScaledImage circle = new ScaledImage(RuntimeEnvironment.getApplication(), 13f);
        circle.setOffset(258f, 137f);
        circle.setInteractiveColor("#EFFF8000");
        circle.setShadowEnabled(false);
        DayCircleOverlay overlay = new DayCircleOverlay(face, circle);
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888));
        ShadowCanvas drawn = shadowOf(canvas);

        // First with no sunrise info and then at night, the overlay draws no circle at all.
        overlay.draw(state, canvas, ColorMode.COLOR, null);
        state.sunriseInfo = new SunriseInfo();
        state.sunriseInfo.nowIsNight = true;
        overlay.draw(state, canvas, ColorMode.COLOR, null);
        assertEquals(0, drawn.getCirclePaintHistoryCount());

        state.sunriseInfo.nowIsNight = false;
        overlay.draw(state, canvas, ColorMode.COLOR, null);
        // By day in colour mode, the fill is the interactive colour exactly as set.
        assertEquals(0xEFFF8000, lastFill(drawn));
        overlay.draw(state, canvas, ColorMode.GRAY_SCALE_MODE, null);
        // In gray scale mode the fill is white.
        assertEquals(Color.WHITE, lastFill(drawn));
        // Setting the face's colorMode string to black and white also gives white, even though
        // COLOR is passed to draw.
        face.colorMode = "DRAWING_BLACK_WHITE_MODE";
        overlay.draw(state, canvas, ColorMode.COLOR, null);
        assertEquals(Color.WHITE, lastFill(drawn));

        // Going back to night adds nothing to the circle history.
        int count = drawn.getCirclePaintHistoryCount();
        state.sunriseInfo.nowIsNight = true;
        overlay.draw(state, canvas, ColorMode.COLOR, null);
        assertEquals(count, drawn.getCirclePaintHistoryCount());
    }

    @Test
    public void imageFitsItsBoxAroundTheOffset() {
        // A 40 by 60 bitmap in a 30 by 30 box scales by 0.5 to 20 by 30.
        ScaledImage image = new ScaledImage(RuntimeEnvironment.getApplication(), 15f);
        image.setOffset(100f, 100f);
        image.setBitmapResId(R.drawable.af05_ro320_col_rotator_wind_cut_140px_from_top);
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888));
        // Draws in interactive mode at local time 0.
        image.draw(canvas, 0, RenderMode.INTERACTIVE_MODE);

        ShadowCanvas drawn = shadowOf(canvas);
        // Its top left corner sits 10 and 15 pixels before the offset.
        assertTrue(drawn.getDescription(), drawn.getDescription().contains("scale 0.5 0.5, translate 90.0 85.0"));
        ShadowCanvas.CirclePaintHistoryEvent circle = drawn.getDrawnCircle(0);
        // A circle is also drawn centred on the offset, with radius 7.5, half of the 15 passed to
        // the constructor.
        assertEquals(Arrays.asList(100f, 100f, 7.5f), Arrays.asList(circle.centerX, circle.centerY, circle.radius));
    }
}
