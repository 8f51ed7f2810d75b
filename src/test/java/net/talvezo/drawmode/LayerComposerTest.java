/*
 * Builds a LayerComposer by hand and draws it twice: first in colour, then with the listener in
 * gray scale. The background is a cached bitmap layer with a colour and a mono drawable, and the
 * composer's group holds a dial with one animated hand. Each drawn bitmap's shadow description is
 * searched for the drawables used and for the hand's transform matrix.
 */
package net.talvezo.drawmode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import net.talvezo.aw.watchface.af05.R;
import net.talvezo.aw.watchface.common.listener.WatchfaceListener;
import net.talvezo.engine.state.FaceState;
import net.talvezo.face.render.FrameSequence;
import net.talvezo.face.render.LayerConfig;
import net.talvezo.face.render.LayerSpec;
import net.talvezo.render.dial.DialLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayerComposerTest {

    @Test
    public void drawsTheBackgroundForTheModeAndTheHandAtItsFrameAngle() {
        Context context = RuntimeEnvironment.getApplication();
        LayerComposer composer = new LayerComposer(320, 320);
        LayerSpec spec = new LayerSpec();
        spec.primaryId = R.drawable.af05_ro320_col_bg_pat00;
        spec.secondaryId = R.drawable.af05_ro320_mono_bg_pat00;
        composer.setBackground(new CachedBitmapLayer(context, spec));

        DialLayer dial = new DialLayer(context);
        dial.updateCenter(new Point(320, 320), 1f);
        LayerConfig hand = new LayerConfig();
        // The hand sweeps from 90 to 450 degrees, one full turn, over 4 frames, so each frame adds
        // 90 degrees.
        hand.colorImage = R.drawable.af05_ro320_col_rotator_wind_cut_140px_from_top;
        hand.monoImage = R.drawable.af05_ro320_mono_rotator_wind_cut_140px_from_top;
        hand.width = 320;
        hand.height = 280;
        hand.startAngle = 90;
        hand.endAngle = 450;
        hand.frameCount = 4;
        // The animation returns frame 1 whatever the state, which keeps the expected angle fixed.
        hand.setAnimation(state -> {
            FrameSequence frames = new FrameSequence();
            frames.frameIndex = 1;
            return frames;
        });
        dial.addHand(hand);
        Group group = new Group();
        group.setContent(dial);
        composer.addGroup(group);
        // Each draw gets a fresh, empty FaceState.
        composer.setScene(FaceState::new);

        WatchfaceListener listener = new WatchfaceListener();
        String color = shadowOf(composer.drawFace(listener, false)).getDescription();
        assertTrue(color.contains("drawable/af05_ro320_col_bg_pat00"));
        // The colour draw must not use any mono drawable.
        assertFalse(color.contains("mono"));
        // frame 1 of 4 over 90..450 degrees: -(90 + 90 + 45) + 90
        assertTrue(color.contains("col_rotator_wind_cut_140px_from_top transformed by Matrix[pre=[], set={}, post=[translate -20.0 -20.0, rotate -135.0, translate 160.0 160.0]]"));

        listener.colorMode = ColorMode.GRAY_SCALE_MODE;
        Bitmap gray = composer.drawFace(listener, false);
        // The gray draw's description begins with the text of the first draw, so that part is cut
        // off and only the new draws are checked.
        String dimmed = shadowOf(gray).getDescription().substring(color.length());
        assertTrue(dimmed.contains("drawable/af05_ro320_mono_bg_pat00"));
        assertFalse(dimmed.contains("col_bg"));
        // The angle is the same in gray scale; only the drawable changes.
        assertTrue(dimmed.contains("mono_rotator_wind_cut_140px_from_top transformed by Matrix[pre=[], set={}, post=[translate -20.0 -20.0, rotate -135.0"));
    }
}
