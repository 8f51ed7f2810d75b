/*
 * Registers two packages with Robolectric's package manager, starts the watch face preference
 * activity, then walks its preference tree and prints each titled entry indented by depth. When
 * Robolectric's graphics mode is NATIVE it also draws the window's decor view into a bitmap and
 * writes it as a PNG. The nested runner picks that mode from the CPU architecture, and WatchFace
 * runs under the same runner. The packages are installed before buildActivity, so they are already
 * present when the activity's setup runs.
 */
package tools;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import net.talvezo.aw.watchface.WatchFacePreferenceActivity;

/**
 * Starts the phone settings screen with the watch half answering, saves target/phone-screen.png
 * (where Robolectric can draw: x86_64) and prints each preference's title and summary.
 * Run with: mvn -q test -Dtest=PhoneScreen
 */
@RunWith(PhoneScreen.Runner.class)
@Config(qualifiers = "w360dp-h2100dp-mdpi")
public class PhoneScreen {

    /** Draws real pixels on the machines Robolectric's native graphics run on. */
    public static class Runner extends RobolectricTestRunner {
        static {
            // The static block runs once when the class loads, before any Runner is built; on
            // other architectures the property stays unset, and the NATIVE check in show then
            // skips the PNG.
            if (System.getProperty("os.arch").matches("amd64|x86_64")) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    @Test
    public void show() throws Exception {
        // These must be installed before the activity is built; installing afterwards would leave
        // its setup without them.
        install("com.google.android.wearable.app", "Android Wear", "1.0.5");
        install("com.google.android.gms", "Google Play services", "6.5.87");
        WatchFacePreferenceActivity activity =
                Robolectric.buildActivity(WatchFacePreferenceActivity.class).setup().get();
        // Runs the tasks still queued on the main looper after setup, so the printed tree reflects
        // that work too.
        shadowOf(Looper.getMainLooper()).idle();

        // Starts with an empty indent; each nesting level adds four spaces.
        print(activity.getPreferenceScreen(), "");

        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out width and height, and ARGB_8888 keeps
            // alpha.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and try-with-resources closes the
            // stream even if compress fails; PNG is lossless, so the quality argument has no
            // effect.
            try (FileOutputStream out = new FileOutputStream(new File("target", "phone-screen.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved target/phone-screen.png");
        }
    }

    /**
     * Fills only the fields set here, and nonLocalizedLabel gives the package a label without any
     * resources.
     */
    private static void install(String packageName, String label, String version) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Only entries with a title are printed, with the summary after "  --  " when one is set.
     * Groups recurse whether or not they have a title, so an untitled screen holding category "A"
     * with child "B" prints "    A" and then "        B".
     */
    private static void print(Preference pref, String indent) {
        if (pref.getTitle() != null) {
            System.out.println(indent + pref.getTitle() + (pref.getSummary() != null ? "  --  " + pref.getSummary() : ""));
        }
        if (pref instanceof PreferenceGroup) {
            PreferenceGroup group = (PreferenceGroup) pref;
            for (int i = 0; i < group.getPreferenceCount(); i++) {
                print(group.getPreference(i), indent + "    ");
            }
        }
    }
}
