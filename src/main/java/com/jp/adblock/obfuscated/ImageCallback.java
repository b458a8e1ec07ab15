/*
 * Keeps one drawable and draws it in the zoomable content space of ZoomScrollView. setImage swaps
 * the drawable, stops the old one and makes this view the new one's callback, then works out the
 * fitted size again. getContentWidth and getContentHeight report that size, and onDraw paints the
 * drawable at it under the current offset and zoom.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * The image view of the file viewer: shows one drawable fitted to the view's width, which can be
 * scrolled and zoomed like the other viewer content. Animated drawables play.
 */
public final class ImageCallback extends ZoomScrollView {
    public Drawable image;
    public float fittedWidth;
    public float fittedHeight;

    public ImageCallback(Context context) {
        super(context);
    }

    public final void setImage(Drawable drawable) {
        Drawable old = this.image;
        if (old != null) {
            // Dropping the callback stops a replaced drawable, such as a running animation, from
            // asking this view to redraw.
            old.setCallback(null);
            if (old instanceof Animatable) {
                ((Animatable) old).stop();
            }
        }
        this.image = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        }
        // The fitted size depends on the new intrinsic size, so it is recomputed at the current
        // view size before the offset returns to the top-left.
        layoutContent(getWidth(), getHeight());
        setOffset(0.0f, 0.0f);
        invalidate();
    }

    @Override
    public final float getContentWidth() {
        return fittedWidth;
    }

    @Override
    public final float getContentHeight() {
        return fittedHeight;
    }

    /**
     * Fits the image to the width; for example a 500x1000 image in a 1000 wide view becomes
     * 1000x2000 at zoom 1.
     */
    @Override
    public final void layoutContent(int width, int height) {
        Drawable drawable = this.image;
        int imageWidth = drawable != null ? drawable.getIntrinsicWidth() : 0;
        int imageHeight = drawable != null ? drawable.getIntrinsicHeight() : 0;
        // With no image, an unknown intrinsic size (reported as -1) or an unmeasured view, the
        // width is the view's and the height is the intrinsic height clamped at zero.
        if (imageWidth <= 0 || imageHeight <= 0 || width <= 0) {
            fittedWidth = width;
            fittedHeight = Math.max(0, imageHeight);
            return;
        }
        float scale = (float) width / imageWidth;
        fittedWidth = width;
        fittedHeight = imageHeight * scale;
    }

    @Override
    public final boolean canZoom() {
        return true;
    }

    @Override
    protected final boolean verifyDrawable(Drawable who) {
        return who == image || super.verifyDrawable(who);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = this.image;
        if (drawable == null) {
            return;
        }
        canvas.save();
        // Translating before scaling keeps the offset in screen pixels: a content point x lands at
        // x * zoom - offsetX, so at zoom 2 and offset 100 the point 50 is at the left edge.
        canvas.translate(-offsetX, -offsetY);
        canvas.scale(zoom, zoom);
        drawable.setBounds(0, 0, Math.round(fittedWidth), Math.round(fittedHeight));
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Drawable drawable = this.image;
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }
}
