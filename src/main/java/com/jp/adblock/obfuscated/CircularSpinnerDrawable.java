/*
 * Draws an animated circular arc, optionally tipped with a triangular arrow; its geometry, colors
 * and paints live in one shared SpinnerRing. A ValueAnimator runs 0 to 1 repeatedly, and its
 * listeners are given this drawable and the ring. applyAnimationFrame turns a progress value into
 * trim start and end (in turns), ring rotation and a whole-canvas rotation. draw only reads those
 * fields, so changes appear after invalidateSelf. start snapshots the current trims as the base
 * for the next cycle, and stop cancels the animator and zeroes everything.
 */
package com.jp.adblock.obfuscated;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public final class CircularSpinnerDrawable extends Drawable implements Animatable {
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final MaterialInterpolator MATERIAL_INTERPOLATOR = new MaterialInterpolator(1);
    public static final int[] DEFAULT_COLORS = {-16777216};
    /**
     * True once start has begun finishing a visible arc; applyAnimationFrame then shrinks that arc
     * instead of running the normal grow-and-shrink cycle.
     */
    public boolean transitioning;
    public final Resources resources;
    public final ValueAnimator animator;
    public final SpinnerRing ring;
    /**
     * Canvas rotation in degrees applied to the whole drawing in draw; set by applyAnimationFrame
     * and zeroed by stop.
     */
    public float rotation;
    public float rotationOffset;

    public CircularSpinnerDrawable(Context context) {
        // getClass() makes a null context fail here with NullPointerException, before getResources
        // is reached.
        context.getClass();
        this.resources = context.getResources();
        this.ring = new SpinnerRing();
        SpinnerRing spinnerRing = this.ring;
        int[] colors = DEFAULT_COLORS;
        spinnerRing.colors = colors;
        spinnerRing.setStyle(0);
        // This width is raw, not multiplied by display density as setDimensions does.
        float strokeWidth = 2.5f;
        spinnerRing.strokeWidth = 2.5f;
        spinnerRing.strokePaint.setStrokeWidth(strokeWidth);
        invalidateSelf();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.addUpdateListener(new RingUpdateListener(this, this.ring));
        // -1 is ValueAnimator.INFINITE and 1 is RESTART, so the 0-to-1 cycle repeats from the
        // start with no end.
        valueAnimator.setRepeatCount(-1);
        valueAnimator.setRepeatMode(1);
        valueAnimator.setInterpolator(LINEAR_INTERPOLATOR);
        valueAnimator.addListener(new RingAnimatorListener(this, this.ring));
        this.animator = valueAnimator;
    }

    // Blends towards the next color during the last quarter of the cycle
    public static void interpolateColor(float progress, SpinnerRing spinnerRing) {
        // Example: progress 0.875 gives fraction 0.5, so each ARGB channel sits halfway between
        // the current and next color. The index wraps with modulo, so the last color blends into
        // the first, and a one-color list stays constant.
        if (progress > 0.75f) {
            float fraction = (progress - 0.75f) / 0.25f;
            int[] colors = spinnerRing.colors;
            int colorIndex = spinnerRing.colorIndex;
            int startColor = colors[colorIndex];
            int endColor = colors[(colorIndex + 1) % colors.length];
            int startAlpha = (startColor >> 24) & 255;
            int startRed = (startColor >> 16) & 255;
            int startGreen = (startColor >> 8) & 255;
            int startBlue = startColor & 255;
            spinnerRing.currentColor = (((int) (fraction * (((endColor >> 24) & 255) - startAlpha))) + startAlpha) << 24
                    | (((int) (fraction * (((endColor >> 16) & 255) - startRed))) + startRed) << 16
                    | (((int) (fraction * (((endColor >> 8) & 255) - startGreen))) + startGreen) << 8
                    | (((int) (fraction * ((endColor & 255) - startBlue))) + startBlue);
            return;
        }
        spinnerRing.currentColor = spinnerRing.colors[spinnerRing.colorIndex];
    }

    public final void applyAnimationFrame(float progress, SpinnerRing spinnerRing, boolean force) {
        if (this.transitioning) {
            interpolateColor(progress, spinnerRing);
            // Next whole number above rotationStart / 0.8: rotationStart 0.5 gives 1, and 0.9
            // gives 2. It is the target passed to StringFormatter.interpolate for the finishing
            // arc.
            float targetRotation = (float) (Math.floor((double) (spinnerRing.rotationStart / 0.8f)) + 1.0d);
            float startTrimStart = spinnerRing.startTrimStart;
            float endTrimStart = spinnerRing.endTrimStart;
            // The start edge slides from its snapshot toward 0.01 turn short of the fixed end
            // edge, so at progress 1 the arc is almost closed.
            spinnerRing.startTrim = ((endTrimStart - 0.01f) - startTrimStart) * progress + startTrimStart;
            spinnerRing.endTrim = endTrimStart;
            float rotationStart = spinnerRing.rotationStart;
            spinnerRing.rotation = StringFormatter.interpolate(targetRotation, rotationStart, progress, rotationStart);
        } else if (progress != 1.0f || force) {
            float rotationStart = spinnerRing.rotationStart;
            float startTrim = spinnerRing.startTrimStart;
            MaterialInterpolator materialInterpolator = MATERIAL_INTERPOLATOR;
            float endTrim;
            // First half: the start edge stays fixed and the arc is 0.01 + 0.79 ×
            // interpolation(progress / 0.5) turns long; progress 0.25, for example, uses
            // interpolation(0.5). Second half: the end edge is held at start + 0.79 and the start
            // edge follows, with a gap of 0.01 + 0.79 × (1 − interpolation((progress − 0.5) /
            // 0.5)).
            if (progress < 0.5f) {
                endTrim = (materialInterpolator.getInterpolation(progress / 0.5f) * 0.79f) + 0.01f + startTrim;
            } else {
                endTrim = startTrim + 0.79f;
                startTrim = endTrim - (((1.0f - materialInterpolator.getInterpolation((progress - 0.5f) / 0.5f)) * 0.79f) + 0.01f);
            }
            // Over one cycle the ring turns 0.21 turn and the canvas 216 degrees, shifted by
            // rotationOffset cycles. Progress 0.5 with offset 0 gives 108 degrees.
            float newRotation = rotationStart + (0.20999998f * progress);
            float groupRotation = 216.0f * (progress + this.rotationOffset);
            spinnerRing.startTrim = startTrim;
            spinnerRing.endTrim = endTrim;
            spinnerRing.rotation = newRotation;
            this.rotation = groupRotation;
        }
    }

    public final void setDimensions(float radius, float strokeWidth, float arrowWidth, float arrowHeight) {
        // Arguments are density-independent. At density 2, (11, 3, 12, 6) gives radius 22, stroke
        // 6 and a 24 by 12 arrow; the arrow sizes are truncated to int.
        float density = this.resources.getDisplayMetrics().density;
        float scaledStrokeWidth = strokeWidth * density;
        SpinnerRing spinnerRing = this.ring;
        spinnerRing.strokeWidth = scaledStrokeWidth;
        spinnerRing.strokePaint.setStrokeWidth(scaledStrokeWidth);
        spinnerRing.radius = radius * density;
        spinnerRing.setStyle(0);
        spinnerRing.arrowWidth = (int) (arrowWidth * density);
        spinnerRing.arrowHeight = (int) (arrowHeight * density);
    }

    public final void setSizeType(int type) {
        if (type == 0) {
            // Type 0 picks the larger set of sizes; every other value picks the smaller one.
            setDimensions(11.0f, 3.0f, 12.0f, 6.0f);
        } else {
            setDimensions(7.5f, 2.5f, 10.0f, 5.0f);
        }
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        // Turns the whole drawing about the exact centre; the matching restore is the last call in
        // draw.
        canvas.rotate(this.rotation, bounds.exactCenterX(), bounds.exactCenterY());
        SpinnerRing spinnerRing = this.ring;
        Paint paint = spinnerRing.strokePaint;
        RectF arcBounds = spinnerRing.arcBounds;
        float radius = spinnerRing.radius;
        // A positive radius sizes the arc from the ring. A zero or negative radius fits the arc
        // into the bounds, leaving room for the larger of half the scaled arrow width and half the
        // stroke.
        float arcRadius = (radius + (spinnerRing.strokeWidth / 2.0f)) * 1.0f;
        if (radius <= 0.0f) {
            arcRadius = (Math.min(bounds.width(), bounds.height()) / 2.0f) - Math.max((((float) spinnerRing.arrowWidth) * spinnerRing.arrowScale) / 2.0f, spinnerRing.strokeWidth / 2.0f);
        }
        arcBounds.set(bounds.centerX() - arcRadius, bounds.centerY() - arcRadius, bounds.centerX() + arcRadius, bounds.centerY() + arcRadius);
        // Trims and rotation are in turns, so multiplying by 360 gives degrees. startTrim 0.1,
        // endTrim 0.5 and rotation 0.25 give start 126, end 270 and sweep 144.
        float startTurns = spinnerRing.startTrim + spinnerRing.rotation;
        float endAngle = (spinnerRing.endTrim + spinnerRing.rotation) * 360.0f;
        float startAngle = startTurns * 360.0f;
        float sweepAngle = endAngle - startAngle;
        paint.setColor(spinnerRing.currentColor);
        paint.setAlpha(spinnerRing.alpha);
        float inset = spinnerRing.strokeWidth / 2.0f;
        // The shadow circle is drawn on a rect shrunk by half the stroke, then the rect is grown
        // back so the arc uses the full size.
        arcBounds.inset(inset, inset);
        canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), arcBounds.width() / 2.0f, spinnerRing.shadowPaint);
        float outset = -inset;
        arcBounds.inset(outset, outset);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        Paint arrowPaint = spinnerRing.arrowPaint;
        if (spinnerRing.showArrow) {
            Path existingPath = spinnerRing.arrowPath;
            // The path is created with EVEN_ODD fill only on the first arrow draw; later frames
            // reset and reuse it.
            if (existingPath == null) {
                spinnerRing.arrowPath = new Path();
                spinnerRing.arrowPath.setFillType(Path.FillType.EVEN_ODD);
            } else {
                existingPath.reset();
            }
            float halfSize = (Math.min(arcBounds.width(), arcBounds.height()) / 2.0f) * 1.0f;
            float halfArrowWidth = (((float) spinnerRing.arrowWidth) * spinnerRing.arrowScale) / 2.0f;
            // Builds a triangle with base arrowWidth × arrowScale and height arrowHeight ×
            // arrowScale. The offset centres its base on the arc's rightmost point, half a stroke
            // below the centre line.
            spinnerRing.arrowPath.moveTo(0.0f, 0.0f);
            spinnerRing.arrowPath.lineTo(((float) spinnerRing.arrowWidth) * spinnerRing.arrowScale, 0.0f);
            Path trianglePath = spinnerRing.arrowPath;
            float arrowWidth = spinnerRing.arrowWidth;
            float arrowScale = spinnerRing.arrowScale;
            trianglePath.lineTo((arrowWidth * arrowScale) / 2.0f, ((float) spinnerRing.arrowHeight) * arrowScale);
            spinnerRing.arrowPath.offset((arcBounds.centerX() + halfSize) - halfArrowWidth, arcBounds.centerY() + (spinnerRing.strokeWidth / 2.0f));
            spinnerRing.arrowPath.close();
            arrowPaint.setColor(spinnerRing.currentColor);
            arrowPaint.setAlpha(spinnerRing.alpha);
            canvas.save();
            // Rotating by start plus sweep carries the arrow from the 0-degree point to the arc's
            // end edge.
            canvas.rotate(startAngle + sweepAngle, arcBounds.centerX(), arcBounds.centerY());
            canvas.drawPath(spinnerRing.arrowPath, arrowPaint);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public final int getAlpha() {
        return this.ring.alpha;
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final boolean isRunning() {
        return this.animator.isRunning();
    }

    @Override
    public final void setAlpha(int alpha) {
        // One alpha serves both arc and arrow. draw applies it after each setColor, because
        // setColor also replaces the paint's alpha.
        this.ring.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.ring.strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final void start() {
        ValueAnimator valueAnimator = this.animator;
        // Cancelling first stops the running cycle before its current values are snapshotted as
        // the new base.
        valueAnimator.cancel();
        SpinnerRing spinnerRing = this.ring;
        spinnerRing.startTrimStart = spinnerRing.startTrim;
        spinnerRing.endTrimStart = spinnerRing.endTrim;
        spinnerRing.rotationStart = spinnerRing.rotation;
        // A visible arc gets a 666 ms finishing pass. An empty arc is reset to zero and runs the
        // full 1332 ms cycle instead.
        if (spinnerRing.endTrim != spinnerRing.startTrim) {
            this.transitioning = true;
            valueAnimator.setDuration(666);
            valueAnimator.start();
            return;
        }
        spinnerRing.setStyle(0);
        SpinnerRing resetRing = this.ring;
        resetRing.startTrimStart = 0.0f;
        resetRing.endTrimStart = 0.0f;
        resetRing.rotationStart = 0.0f;
        resetRing.startTrim = 0.0f;
        resetRing.endTrim = 0.0f;
        resetRing.rotation = 0.0f;
        valueAnimator.setDuration(1332);
        valueAnimator.start();
    }

    @Override
    public final void stop() {
        this.animator.cancel();
        // Zeroing the canvas rotation, hiding the arrow and clearing the trims leaves an empty,
        // unrotated arc for the next start.
        this.rotation = 0.0f;
        SpinnerRing spinnerRing = this.ring;
        if (spinnerRing.showArrow) {
            spinnerRing.showArrow = false;
        }
        spinnerRing.setStyle(0);
        SpinnerRing resetRing = this.ring;
        resetRing.startTrimStart = 0.0f;
        resetRing.endTrimStart = 0.0f;
        resetRing.rotationStart = 0.0f;
        resetRing.startTrim = 0.0f;
        resetRing.endTrim = 0.0f;
        resetRing.rotation = 0.0f;
        invalidateSelf();
    }
}
