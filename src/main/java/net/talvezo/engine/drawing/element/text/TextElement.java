/*
 * Draws one value's text onto the face canvas as a row of fixed-width cells. draw hands the value
 * the current state and lets the hook pick the mode, then chooses that mode's colours. It sizes
 * the paint from the height, optionally squeezing it to the widest template glyph. Then it rotates
 * around the resolved anchor and runs an optional outline pass followed by the fill pass, both
 * through drawCells. The setters only store configuration.
 */
package net.talvezo.engine.drawing.element.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import net.talvezo.base.config.style.MaskConfig;
import net.talvezo.common.data.UnitValue;
import net.talvezo.drawmode.ColorMode;
import net.talvezo.engine.state.FaceState;
import net.talvezo.graphics.text.style.PadTemplate;
import net.talvezo.graphics.text.style.ShadowConfig;
import net.talvezo.render.face.layer.Overlay;

/**
 * A value's text drawn on the face one character cell after another, in the colours of the mode
 * its hook picks.
 */
public class TextElement implements Overlay {
    /**
     * Sentinels for setLayout: FROM_CENTER and FROM_LEFT are matched on layoutX and FROM_TOP on
     * layoutY; any other value is used as a pixel position.
     */
    public static final int FROM_CENTER = -10000;
    public static final int FROM_LEFT = -10002;
    public static final int FROM_TOP = -10003;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorSet colors;
    private int layoutX;
    private int layoutY;
    private int x;
    private int y;
    private int width;
    private int height;
    private float textScale = 1.0f;
    private float rotation;
    private float letterSpacing;
    private int baselineOffset;
    private String sampleText;
    private PadTemplate padTemplate;
    private boolean fitToTemplate;
    private ShadowConfig shadow;
    private MaskConfig mask;
    private UnitValue value;
    private DrawHook drawHook;
    private ColorMode colorMode = ColorMode.COLOR;
    private FaceState state;

    /**
     * The text last drawn; null when the hook left the element undrawn.
     */
    public String text;

    public void setColors(ColorSet colors) {
        this.colors = colors;
    }

    public void setLayout(int layoutX, int layoutY) {
        this.layoutX = layoutX;
        this.layoutY = layoutY;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTextScale(float textScale) {
        this.textScale = textScale;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public void setBaselineOffset(int baselineOffset) {
        this.baselineOffset = baselineOffset;
    }

    public void setFont(Context context, String assetPath) {
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), assetPath));
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setSampleText(String sampleText) {
        this.sampleText = sampleText;
    }

    public void setPadTemplate(PadTemplate padTemplate) {
        this.padTemplate = padTemplate;
    }

    public void setFitToTemplate(boolean fitToTemplate) {
        this.fitToTemplate = fitToTemplate;
    }

    public void setShadow(ShadowConfig shadow) {
        this.shadow = shadow;
    }

    public void setMask(MaskConfig mask) {
        this.mask = mask;
    }

    public void setValue(UnitValue value) {
        this.value = value;
    }

    public void setDrawHook(DrawHook drawHook) {
        this.drawHook = drawHook;
    }

    @Override
    public void setColorMode(ColorMode colorMode) {
        this.colorMode = colorMode;
    }

    @Override
    public void setState(FaceState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        // The state is handed to the value before the hook runs, so getText below reads the state
        // given by the last setState.
        value.setState(state);
        ColorMode mode = drawHook == null ? colorMode : drawHook.beforeDraw(state, colorMode);
        if (mode == null) {
            text = null;
            return;
        }
        text = value.getText();

        boolean gray = mode == ColorMode.GRAY_SCALE_MODE;
        String fill = gray ? colors.ambientColor : colors.color;
        String outline = gray ? colors.ambientBackground : colors.background;

        float size = height * textScale;
        paint.setTextSize(size);
        // Reset before measuring, since the paint is reused and the previous draw may have left a
        // squeezed scale.
        paint.setTextScaleX(1.0f);
        // A pad template takes precedence over the sample text.
        String template = padTemplate != null ? padTemplate.getChars() : sampleText;
        if (fitToTemplate && template != null) {
            float widest = 0;
            for (int i = 0; i < template.length(); i++) {
                widest = Math.max(widest, paint.measureText(template, i, i + 1));
            }
            if (widest > 0) {
                // Scales glyphs horizontally so the widest template glyph fills a cell: a width of
                // 20 with a widest glyph of 25 gives 0.8.
                paint.setTextScaleX(width / widest);
            }
        }

        // On a 320-wide canvas, FROM_CENTER with x of -40 gives 160 - 40 = 120; half the width
        // uses integer division.
        float left = (layoutX == FROM_CENTER ? canvas.getWidth() / 2 : layoutX == FROM_LEFT ? 0 : layoutX) + x;
        float top = (layoutY == FROM_TOP ? 0 : layoutY) + y;
        // The baseline sits one text size below the top: height 40 and scale 0.75 give size 30, so
        // a top of 50 puts it at 80 plus baselineOffset.
        float baseline = top + size + baselineOffset;

        MaskConfig.apply(mask, paint, mode);

        canvas.save();
        // Rotation turns around the anchor; save and restore keep it off whatever draws later on
        // the same canvas.
        canvas.rotate(rotation, left, top);
        if (shadow != null && shadow.enabled && !outline.isEmpty()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(shadow.strength * size);
            paint.setColor(Color.parseColor(outline));
            drawCells(canvas, left, baseline);
            // The mask's shadow is cleared after the outline pass, so when an outline is drawn
            // only the outline casts the shadow.
            paint.clearShadowLayer();
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(fill));
        drawCells(canvas, left, baseline);
        canvas.restore();
    }

    private void drawCells(Canvas canvas, float left, float baseline) {
        // Each step is the cell width plus the spacing fraction of it, and each glyph is centred
        // in its cell: width 20 and spacing 0.1 give a step of 22, so a 14-wide glyph at index 2
        // starts at left + 44 + 3.
        float step = width * (1 + letterSpacing);
        for (int i = 0; i < text.length(); i++) {
            float glyphWidth = paint.measureText(text, i, i + 1);
            canvas.drawText(text, i, i + 1, left + i * step + (width - glyphWidth) / 2, baseline, paint);
        }
    }
}
