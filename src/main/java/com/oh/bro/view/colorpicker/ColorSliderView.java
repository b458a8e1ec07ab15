/*
 * Draws a horizontal slider for one color channel: a gradient bar between two colors with a round
 * handle at the current position. It turns taps and horizontal drags into a value from 0 to 1.
 * setColor$app derives the value, the gradient ends and the handle color from a ColorModel
 * according to the channel given to setChannel$app, so the channel must be set first. Touch
 * changes go through setValueFromX, which calls the onValueChange mapper, and onDraw rebuilds the
 * gradient shader only while shaderDirty is set.
 */
package com.oh.bro.view.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.jp.adblock.obfuscated.ColorChannel;
import com.jp.adblock.obfuscated.ColorModel;
import com.jp.adblock.obfuscated.ErrorThrower;
import com.jp.adblock.obfuscated.IndexMath;
import com.jp.adblock.obfuscated.Mapper;
import com.jp.adblock.obfuscated.MathUtils;
import com.jp.adblock.obfuscated.KeyboardUtils;
import com.oh.brop.R;

public final class ColorSliderView extends View {
    public final int handleRadius;
    public final int barHeight;
    public final Paint barPaint;
    public final Paint handlePaint;
    public final Paint checkerPaint;
    public final Path clipPath;
    public final int touchSlop;
    public float touchDownX;
    public float touchDownY;
    /**
     * True once a move has passed the slop test, so later moves update the value without checking
     * again.
     */
    public boolean dragging;
    public ColorChannel channel;
    public int gradientStartColor;
    public int gradientEndColor;
    public int handleColor;
    /**
     * Set whenever the gradient ends or the view size change; onDraw builds a new LinearGradient
     * only then, because the shader's coordinates are fixed to the track ends.
     */
    public boolean shaderDirty;
    /**
     * Handle position in [0, 1]; it starts at 1, so the handle sits at the right end until a color
     * is set.
     */
    public float value;
    public Mapper onValueChange;

    public ColorSliderView(Context context) {
        this(context, null);
    }

    public ColorSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.channel = ColorChannel.LIGHTNESS;
        this.handleRadius = getResources().getDimensionPixelSize(R.dimen.color_picker_slider_handle_radius);
        this.barHeight = getResources().getDimensionPixelSize(R.dimen.color_picker_slider_bar_height);
        this.shaderDirty = true;
        this.value = 1.0F;
        this.barPaint = new Paint();
        this.handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.checkerPaint = KeyboardUtils.checkerboardPaint(this.barHeight * 2);
        this.clipPath = new Path();
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The track spans the width minus one handle radius at each end, so the handle never leaves
     * the view; the floor of 1 keeps setValueFromX from dividing by zero on a tiny or not yet laid
     * out view.
     */
    private final int getTrackWidth() {
        return Math.max(getWidth() - this.handleRadius * 2, 1);
    }

    public final void setValueFromX(float x) {
        // Maps x onto the track and clamps it: width 200 and handleRadius 20 give a track of 160,
        // so x = 100 yields (100 - 20) / 160 = 0.5, and any x left of 20 yields 0.
        float newValue = MathUtils.clamp((x - (float) this.handleRadius) / (float) this.getTrackWidth(), 0.0F, 1.0F);
        // The listener fires only on a real change, so repeated move events at the same x produce
        // no calls.
        if (newValue != this.value) {
            this.value = newValue;
            Mapper listener = this.onValueChange;
            if (listener != null) {
                listener.map(newValue);
            }
        }
    }

    public final ColorChannel getChannel$app() {
        return this.channel;
    }

    public final Mapper getOnValueChange$app() {
        return this.onValueChange;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float left = (float) this.handleRadius;
        float right = left + (float) this.getTrackWidth();
        float barTop = (float) ((this.getHeight() - this.barHeight) / 2);
        float barBottom = barTop + (float) this.barHeight;
        if (this.shaderDirty) {
            this.barPaint.setShader(new LinearGradient(left, 0.0F, right, 0.0F, this.gradientStartColor, this.gradientEndColor, Shader.TileMode.CLAMP));
            this.shaderDirty = false;
        }

        // The same mapping in reverse: with the numbers above, value 0.5 puts the handle at 20 +
        // 0.5 * 160 = 100.
        float handleX = left + this.value * (float) (this.getWidth() - this.handleRadius * 2);
        float handleY = (float) this.getHeight() / 2.0F;
        canvas.save();
        // Keep the bar from showing through the handle.
        this.clipPath.rewind();
        // The cut-out uses the full handle radius, while the thumb below is drawn at three
        // quarters of it, which leaves a gap ring around the thumb.
        this.clipPath.addCircle(handleX, handleY, left, Path.Direction.CW);
        canvas.clipOutPath(this.clipPath);
        // For the alpha channel, a checkerboard under the bar makes the transparent end visible.
        if (this.channel == ColorChannel.ALPHA) {
            canvas.drawRect(left, barTop, right, barBottom, this.checkerPaint);
        }

        canvas.drawRect(left, barTop, right, barBottom, this.barPaint);
        canvas.restore();
        float thumbRadius = (float) this.handleRadius * 0.75F;
        // The checkerboard behind the thumb is drawn only while the value is below 1.
        if (this.channel == ColorChannel.ALPHA && this.value < 1.0F) {
            canvas.drawCircle(handleX, handleY, thumbRadius, this.checkerPaint);
        }

        this.handlePaint.setColor(this.handleColor);
        canvas.drawCircle(handleX, handleY, thumbRadius, this.handlePaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A new size moves the track ends, so the gradient must be rebuilt.
        this.shaderDirty = true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch(event.getActionMasked()) {
            // ACTION_DOWN only records the start point; the value does not change until a drag or
            // a release.
            case 0:
                this.touchDownX = event.getX();
                this.touchDownY = event.getY();
                this.dragging = false;
                break;
            case 1:
                // ACTION_UP sets the value from the lift point, so a tap without a drag jumps the
                // handle there.
                this.setValueFromX(event.getX());
                this.dragging = false;
                break;
            case 2:
                if (!this.dragging) {
                    // Only start dragging on a mostly horizontal move past the touch slop.
                    float dx = Math.abs(event.getX() - this.touchDownX);
                    float dy = Math.abs(event.getY() - this.touchDownY);
                    // Returning here keeps the gesture without moving the handle, and the parent
                    // is still free to intercept, for example to scroll vertically.
                    if (dx <= (float) this.touchSlop || dx <= dy) {
                        return true;
                    }

                    this.dragging = true;
                    ViewParent parent = this.getParent();
                    if (parent != null) {
                        // Once dragging starts, the parent is asked not to take over the rest of
                        // the gesture.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }

                this.setValueFromX(event.getX());
                break;
            case 3:
                // ACTION_CANCEL only ends the drag and keeps the last value.
                this.dragging = false;
        }

        // Returning true for every event keeps this view receiving the rest of the gesture.
        return true;
    }

    public final void setChannel$app(ColorChannel channel) {
        this.channel = channel;
    }

    public final void setColor$app(ColorModel color) {
        // Branches on the channel's ordinal. Ordinal 0 takes lightness and a gradient from the
        // constant start color to the hue and saturation at full lightness. Ordinal 1 takes alpha
        // / 255 and a gradient over the color's own RGB. Any other ordinal goes to
        // ErrorThrower.throwUnsupported and returns before a redraw.
        switch(this.channel.ordinal()) {
            case 0:
                this.value = color.lightness;
                this.gradientStartColor = -16777216;
                this.gradientEndColor = IndexMath.blend(color.hue, color.saturation, 1.0F, 255);
                this.handleColor = IndexMath.blend(color.hue, color.saturation, color.lightness, 255);
                break;
            case 1:
                this.value = (float)color.alpha / 255.0F;
                // Masking with 0xFFFFFF keeps only the RGB bits, so the start color has alpha 0;
                // the end color is that RGB ORed with the same constant used as the lightness
                // start color.
                this.gradientEndColor = (this.gradientStartColor = color.toArgb() & 0xFFFFFF) | -16777216;
                this.handleColor = color.toArgb();
                break;
            default:
                ErrorThrower.throwUnsupported();
                return;
        }

        // Both branches change the gradient ends, so the shader is marked for rebuild before the
        // redraw.
        this.shaderDirty = true;
        this.invalidate();
    }

    public final void setOnValueChange$app(Mapper onValueChange) {
        this.onValueChange = onValueChange;
    }
}
