/*
 * Draws one color as a circle centred in the padded area: a checkerboard fill, the color on top so
 * any translucency shows, and an outline ring whose width scales with the circle. setColor stores
 * the color and requests a redraw.
 */
package com.oh.bro.view.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jp.adblock.obfuscated.KeyboardUtils;

public final class ColorSwatchView extends View {
    public final Paint checkerPaint;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public int color;

    public ColorSwatchView(Context context) {
        this(context, null);
    }

    public ColorSwatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.checkerPaint = KeyboardUtils.checkerboardPaint(26);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(-6381922);
        this.strokePaint = paint;
    }

    public final int getColor() {
        return this.color;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int contentWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        int contentHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        // The circle fits the smaller side: content of 100 by 80 gives radius 40, stroke 5 and
        // fill radius 35.
        int diameter = Math.min(contentWidth, contentHeight);
        float radius = (float)diameter / 2.0F;
        // When padding leaves no room, the radius is 0 or less and nothing is drawn.
        if (radius <= 0.0F) {
            return;
        }

        float strokeWidth = radius / 8.0F;
        float centerX = (float)this.getPaddingLeft() + (float)contentWidth / 2.0F;
        float centerY = (float)this.getPaddingTop() + (float)contentHeight / 2.0F;
        int fillColor = this.color;
        this.fillPaint.setColor(fillColor);
        this.strokePaint.setStrokeWidth(strokeWidth);
        float fillRadius = radius - strokeWidth;
        canvas.drawCircle(centerX, centerY, fillRadius, this.checkerPaint);
        canvas.drawCircle(centerX, centerY, fillRadius, this.fillPaint);
        // The stroke is centred on the fill's edge, so half of its width lies over the fill.
        canvas.drawCircle(centerX, centerY, fillRadius, this.strokePaint);
    }

    public final void setColor(int color) {
        this.color = color;
        this.invalidate();
    }
}
