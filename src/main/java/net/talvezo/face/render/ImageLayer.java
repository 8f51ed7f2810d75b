/*
 * Base watch-face layer that loads its bitmaps once, in the constructor, from a layer spec, and
 * holds the drawing settings that subclasses read. The constructor builds a key-to-bitmap map from
 * the spec's preloaded map, its resource-id map and its name map. It then picks the primary and
 * secondary bitmaps, and the primary can fall back to the first map entry. Subclasses implement
 * render for each face state, and the color mode set here decides between gray and color sources
 * in CanvasLayer.
 */
package net.talvezo.face.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.LightingColorFilter;

import java.util.LinkedHashMap;
import java.util.Map;

import net.talvezo.aw.watchface.common.listener.WatchfaceListener;
import net.talvezo.base.config.style.MaskConfig;
import net.talvezo.drawing.ResourceLoader;
import net.talvezo.drawmode.ColorMode;
import net.talvezo.drawmode.RenderContext;
import net.talvezo.engine.state.FaceState;

/**
 * Defines the base of a single layer for a watch face.<br>
 * Contains only basic elements like {@link Bitmap}s.
 */
public abstract class ImageLayer {
    private final ResourceLoader resourceLoader;
    protected LayerSpec spec;

    private final Context context;

    public ImageLayer(Context context, LayerSpec spec) {
        this.context = context;
        this.resourceLoader = new ResourceLoader(context);
        // With no spec, both final bitmaps still have to be assigned, so they are set to null, and
        // spec and the bitmap map stay unset.
        if(spec == null) {
            this.primaryBitmap = null;
            this.secondaryBitmap = null;
            return;
        }

        this.spec = spec;
        final int primaryBitmapId = spec.primaryId;
        final String primaryBitmapName = spec.primaryName;
        final int secondaryBitmapId = spec.secondaryId;
        final String secondaryBitmapName = spec.secondaryName;
        // The preloaded map itself, not a copy, becomes the starting map, so loaded entries are
        // added to it.
        bitmaps = spec.preloaded;
        final Map<String, Integer> idMap = spec.idMap;
        final Map<String, String> nameMap = spec.nameMap;
        // Id entries are loaded first and name entries second, so a key present in both keeps the
        // name-loaded bitmap when that load succeeds. Failed loads are skipped and leave any
        // earlier value in place.
        if (idMap != null) {
            for (String key : idMap.keySet()) {
                Bitmap bmp = loadBitmapById(idMap.get(key));
                if (bmp != null) {
                    if (bitmaps == null) {
                        // Created lazily as a LinkedHashMap so that insertion order is kept, and
                        // that order decides the primary fallback below.
                        bitmaps = new LinkedHashMap();
                    }
                    bitmaps.put(key, bmp);
                }
            }
        }
        if (nameMap != null) {
            for (String key : nameMap.keySet()) {
                Bitmap bmp = loadBitmapByName(nameMap.get(key));
                if (bmp != null) {
                    if (bitmaps == null) {
                        bitmaps = new LinkedHashMap();
                    }
                    bitmaps.put(key, bmp);
                }
            }
        }

        // An id of zero means no id, so the name is tried next and then the first bitmap in map
        // order. For example, id entries {a:5, b:7} with no primary id or name make a's bitmap
        // primary if it loads.
        if (primaryBitmapId != 0) {
            this.primaryBitmap = loadBitmapById(primaryBitmapId);
        } else if (primaryBitmapName != null) {
            this.primaryBitmap = loadBitmapByName(primaryBitmapName);
        } else {
            if (bitmaps != null && bitmaps.size() > 0) {
                this.primaryBitmap = ((Bitmap[]) bitmaps.values().toArray(new Bitmap[]{}))[0];
            } else {
                this.primaryBitmap = null;
            }
        }
        // The secondary bitmap has no map fallback and is null when neither an id nor a name is
        // given.
        if (secondaryBitmapId != 0) {
            this.secondaryBitmap = loadBitmapById(secondaryBitmapId);
        } else if (secondaryBitmapName != null) {
            this.secondaryBitmap = loadBitmapByName(secondaryBitmapName);
        } else {
            this.secondaryBitmap = null;
        }
    }

    private Bitmap loadBitmapByName(String name) {
        return null;
    }

    public abstract Bitmap render(FaceState faceState);

    public void setListener(WatchfaceListener listener) {
        this.listener = listener;
    }

    private LightingColorFilter primaryFilter = null;
    private LightingColorFilter secondaryFilter = null;

    private int offsetX;
    private int offsetY;
    private ImageSource source = ImageSource.GET_BITMAP;
    private MaskConfig mask = null;
    private WatchfaceListener listener;
    private ColorMode colorMode = ColorMode.COLOR;
    private final Bitmap primaryBitmap;
    private final Bitmap secondaryBitmap;

    private Map bitmaps;

    public void setColorMode(ColorMode mode) {
        this.colorMode = mode;
    }

    public void prepare(FaceState input, RenderContext context) {

    }

    public boolean hasPrimaryFilter() {
        return primaryFilter != null;
    }

    /**
     * Zero is treated as no resource and yields null without calling the loader.
     */
    public Bitmap loadBitmapById(int id) {
        return id == 0 ? null : resourceLoader.loadBitmap(id);
    }

    public boolean hasSecondaryFilter() {
        return secondaryFilter != null;
    }

    public LightingColorFilter getPrimaryFilter() {
        return primaryFilter;
    }

    public LightingColorFilter getSecondaryFilter() {
        return secondaryFilter;
    }

    public ImageSource getSource() {
        return source;
    }

    public MaskConfig getMask() {
        return mask;
    }

    public WatchfaceListener getListener() {
        return listener;
    }

    public ColorMode getColorMode() {
        return colorMode;
    }

    public Bitmap getPrimaryBitmap() {
        return primaryBitmap;
    }

    public Bitmap getSecondaryBitmap() {
        return secondaryBitmap;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }
}
