/*
 * Glide bitmap transformation that copies a bitmap into one of the same size with rounded corners.
 * The corner radius is given in dp and converted to pixels once, at construction. transform
 * delegates to roundBitmap, which takes a bitmap from Glide's pool when one is available and
 * paints the source into it through a clamped shader.
 */
package com.evvotro.xzqb.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * The radius belongs to each instance, so every instance uses the radius it was constructed
     * with.
     */
    private float cornerRadius = 0f;

    public RoundedCornersTransformation(Context context) {
        this(context, 4);
    }

    public RoundedCornersTransformation(Context context, int cornerRadiusDp) {
        super(context);
        // Uses the system display density, so 4 dp at density 2.0 gives an 8-pixel radius.
        cornerRadius = cornerRadiusDp * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
            int outHeight) {
        // outWidth and outHeight are not used; the result keeps the source's dimensions.
        return roundBitmap(pool, toTransform);
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null)
            return null;

        // Reuses a pooled ARGB_8888 bitmap of matching size when one is available and creates one
        // otherwise. ARGB_8888 has an alpha channel, so the cut corners can be transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // Drawing a rounded rectangle with the bitmap shader paints source pixels only inside the
        // rounded shape.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The id includes the rounded pixel radius, so transformations with different radii are
        // cached separately; an 8.0 radius appends 8.
        return getClass().getName() + Math.round(cornerRadius);
    }
}
