/*
 * Starts the weather face activity on a round 320dp screen and feeds it device readings and a
 * weather broadcast read from files under stubs/. It then advances the main looper three seconds
 * and prints each layer's text overlays and saves the frame, once awake and again after pausing.
 * It uses PhoneScreen.Runner, so the frame is written only under native graphics. Sensors and
 * battery are installed before setup, while readings and weather are sent after it, when listeners
 * registered at startup can receive them.
 */
package tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import app.watchface.WeatherFaceActivity;
import net.talvezo.drawmode.LayerComposer;
import net.talvezo.engine.drawing.element.text.TextElement;
import net.talvezo.render.face.layer.Overlay;
import net.talvezo.stubs.DeviceInputs;
import net.talvezo.stubs.WeatherProvider;

/**
 * Starts the watch face on a 320x320 round screen with the inputs in stubs/, lets it tick, saves
 * target/watch-face.png and target/watch-face-dimmed.png (where Robolectric can draw: x86_64) and
 * prints every element's text as drawn. Run with: mvn -q test -Dtest=WatchFace
 */
@RunWith(PhoneScreen.Runner.class)
@Config(qualifiers = "w320dp-h320dp-round-mdpi")
public class WatchFace {

    @Test
    public void show() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceInputs inputs = new DeviceInputs("stubs/device.properties");
        inputs.install(app);
        ActivityController<WeatherFaceActivity> controller = Robolectric.buildActivity(WeatherFaceActivity.class).setup();
        inputs.deliver(app);
        WeatherProvider.broadcast(app, "stubs/weather.properties");
        // Advances the looper clock three seconds, running every task due in that span, including
        // delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        WeatherFaceActivity activity = controller.get();
        print(activity, "awake");
        save(activity.frame, "watch-face.png");
        // Pausing moves the face to its dimmed state; the same frame field is read again
        // afterwards.
        controller.pause();
        print(activity, "dimmed");
        save(activity.frame, "watch-face-dimmed.png");
    }

    /**
     * names covers only indexes 0 and 1, so a third layer would throw
     * ArrayIndexOutOfBoundsException.
     */
    private static void print(WeatherFaceActivity activity, String mode) {
        String[] names = {"front layer", "back layer"};
        for (int i = 0; i < activity.layers.size(); i++) {
            System.out.println(names[i] + ", " + mode + ":");
            for (Overlay overlay : ((LayerComposer) activity.layers.get(i)).getOverlays()) {
                // Every overlay is cast to TextElement, and a null text is shown as "(not drawn)".
                String text = ((TextElement) overlay).text;
                System.out.println("    " + (text == null ? "(not drawn)" : text));
            }
        }
    }

    /**
     * Outside NATIVE mode this writes nothing, so only the text output appears.
     */
    private static void save(Bitmap frame, String name) throws IOException {
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
                frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved target/" + name);
        }
    }
}
