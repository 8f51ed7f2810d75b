/*
 * Decodes drawable resources by id into bitmaps through the context's Resources; BitmapFactory
 * returns null for data it can't decode.
 */
package net.talvezo.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ResourceLoader {
    private final Context context;

    public ResourceLoader(Context context) {
        this.context = context;
    }

    public Bitmap loadBitmap(int id) {
        return BitmapFactory.decodeResource(context.getResources(), id);
    }
}
