/*
 * Drawable that fills its bounds with a background colour and paints the host view's bottom, left
 * and right padding areas in a border colour, all scaled by an overall alpha.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class PaddingBorderDrawable extends Drawable {
    public int alpha;
    public int backgroundColor;
    public int borderColor;
    public final Paint paint = new Paint();
    public final View view;

    public PaddingBorderDrawable(View view, int i, int i2) {
        this.view = view;
        this.backgroundColor = i;
        this.borderColor = i2;
        this.alpha = 255;
    }

    public final void fillRect(Canvas canvas, int i, int i2, int i3, int i4, int i5) {
        // Empty or inverted rectangles are skipped, so a zero padding draws no strip.
        if (i2 < i4 && i3 < i5) {
            Paint paint = this.paint;
            paint.setColor(i);
            // setColor resets alpha from the colour on each call, so scaling never compounds;
            // alpha 128 on an opaque colour gives 255*128/255 = 128.
            if (255 != this.alpha) {
                paint.setAlpha(Color.alpha(i) * this.alpha / 255);
            }
            canvas.drawRect(i2, i3, i4, i5, paint);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        View view = this.view;
        fillRect(canvas, this.backgroundColor, getBounds().left, getBounds().top, getBounds().right, getBounds().bottom);
        // Side strips start below the top padding, and the top padding area keeps the background
        // colour since no top strip is drawn.
        int i = getBounds().top + view.getPaddingTop();
        fillRect(canvas, this.borderColor, getBounds().left, getBounds().bottom - view.getPaddingBottom(), getBounds().right, getBounds().bottom);
        int i2 = this.borderColor;
        fillRect(canvas, i2, getBounds().left, i, getBounds().left + view.getPaddingLeft(), getBounds().bottom);
        fillRect(canvas, this.borderColor, getBounds().right - view.getPaddingRight(), i, getBounds().right, getBounds().bottom);
    }

    @Override
    public final int getOpacity() {
        // -1 and -3 are PixelFormat OPAQUE and TRANSLUCENT; the result is opaque only when the
        // overall alpha and both colours are fully opaque.
        return (255 == this.alpha && 255 == Color.alpha(this.backgroundColor) && 255 == Color.alpha(this.borderColor)) ? -1 : -3;
    }

    @Override
    public final void setAlpha(int i) {
        if (this.alpha != i) {
            this.alpha = i;
            invalidateSelf();
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
