/*
 * Paints a Backdrop into the drawable's bounds, taking decoded images only from BackdropLoader's
 * cache and never decoding them itself. Until a preload fills the cache, a file backdrop shows its
 * flat color. The alpha from setAlpha scales both the color fills and the bitmap paint.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws a backdrop: the fallback color first, then the backdrop's image scaled to cover the
 * bounds (center crop), or its color when there is no decoded image.
 */
public final class BackdropDrawable extends Drawable {
    public final Backdrop backdrop;
    public final int fallbackColor;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private int alpha = 255;

    public BackdropDrawable(Backdrop backdrop, int fallbackColor) {
        this.backdrop = backdrop;
        this.fallbackColor = fallbackColor;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setShader(null);
        paint.setAlpha(alpha);
        canvas.drawColor(withAlpha(fallbackColor));
        Bitmap bitmap = null;
        if (backdrop instanceof FileBackdrop) {
            FileBackdrop file = (FileBackdrop) backdrop;
            // Only a FileBackdrop supplies an image; a cache miss returns null and falls through
            // to the flat color below.
            bitmap = BackdropLoader.cached(file.path, file.options);
        }
        if (bitmap == null) {
            canvas.drawColor(withAlpha(backdrop.color()));
            return;
        }
        // The larger ratio makes the image cover both sides. For example, 1080x1920 bounds over a
        // 540x540 image give max(2, 3.56) = 3.56, so the image is scaled to 1920x1920 and shifted
        // left by (1080 - 1920) / 2 = -420 to center it.
        float scale = Math.max(bounds.width() / (float) bitmap.getWidth(), bounds.height() / (float) bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(bounds.left + (bounds.width() - bitmap.getWidth() * scale) / 2f,
                bounds.top + (bounds.height() - bitmap.getHeight() * scale) / 2f);
        canvas.save();
        // Keeps the cropped overflow from drawing outside the bounds.
        canvas.clipRect(bounds);
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    private int withAlpha(int color) {
        // Only the alpha byte is scaled, and >>> keeps it unsigned. For example, an opaque color
        // at alpha 128 gets 255 * 128 / 255 = 128, with RGB unchanged.
        return (color & 0x00FFFFFF) | ((((color >>> 24) * alpha) / 255) << 24);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
