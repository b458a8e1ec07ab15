/*
 * Draws a circular download indicator: a full track circle with an arc on top. In determinate mode
 * the arc sweeps clockwise from the top in proportion to a clamped 0–100 progress value. In
 * indeterminate mode a fixed 90-degree arc is drawn at the current angle, driven by a looping
 * ValueAnimator. updateAnimation owns that animator's lifecycle and is called on attach, on
 * visibility changes and when the mode flips, so the loop runs only while the view is
 * indeterminate, attached and visible. Theme colors come from attributes at construction and can
 * be replaced later through applyColors.
 */
package com.oh.bro.downloads;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.jp.adblock.obfuscated.ColorizedView;
import kotlin.ranges.RangesKt;
import com.jp.adblock.obfuscated.RingUpdateListener;
import com.jp.adblock.obfuscated.ThemeColors;
import com.jp.adblock.obfuscated.ThemePalette;
import com.oh.brop.R;

public final class DownloadProgressRing extends View implements ColorizedView {
    public static final int MIN_PROGRESS = 0;
    /**
     * Offset in degrees for the indeterminate arc; onDraw draws the arc starting at angle - 90, so
     * 0 puts it at twelve o'clock.
     */
    public float angle;
    /**
     * Non-null only while an indeterminate spin is running; every stop path cancels it and sets it
     * back to null.
     */
    public ValueAnimator animator;
    public boolean indeterminate;
    public int progress;
    public final float strokeWidth;
    public final Paint progressPaint;
    public final Paint trackPaint;
    public final RectF arcBounds;

    public DownloadProgressRing(Context context) {
        this(context, null);
    }

    public DownloadProgressRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the stroke is 2.5dp; on a density-3.0 screen
        // that gives 7.5px.
        this.strokeWidth = TypedValue.applyDimension(1, 2.5f, getResources().getDisplayMetrics());
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which keeps the curved stroke smooth.
        Paint paintTrack = new Paint(1);
        paintTrack.setStyle(Paint.Style.STROKE);
        paintTrack.setStrokeWidth(this.strokeWidth);
        paintTrack.setColor(ThemeColors.resolveColor(getContext(), R.attr.myBorderColor, -8355712));
        this.trackPaint = paintTrack;
        Paint paintProgress = new Paint(1);
        paintProgress.setStyle(Paint.Style.STROKE);
        paintProgress.setStrokeWidth(this.strokeWidth);
        paintProgress.setStrokeCap(Paint.Cap.ROUND);
        paintProgress.setColor(ThemeColors.resolveColor(getContext(), R.attr.myIconColor, -8355712));
        this.progressPaint = paintProgress;
        this.arcBounds = new RectF();
        // Value 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so accessibility services skip this purely
        // visual ring.
        setImportantForAccessibility(2);
    }

    @Override // com.jp.adblock.obfuscated.ColorizedView
    public final void applyColors(ThemePalette colors) {
        // Replaces the colors resolved in the constructor; invalidate is needed because Paint
        // changes alone do not trigger a redraw.
        this.trackPaint.setColor(colors.borderColor);
        this.progressPaint.setColor(colors.iconColor);
        invalidate();
    }

    public final void updateAnimation(boolean visible) {
        // Any one failing condition stops and drops the animator, so no frames run for a
        // determinate, hidden or detached ring.
        if (!this.indeterminate || !visible || !isAttachedToWindow()) {
            ValueAnimator valueAnimator = this.animator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            this.animator = null;
            return;
        }
        ValueAnimator valueAnimator2 = this.animator;
        // Returns early so that repeated calls, for example from attach followed by a visibility
        // change, do not stack a second animator.
        if (valueAnimator2 != null && valueAnimator2.isStarted()) {
            return;
        }
        // Animates 0 to 360 over one second, repeating forever (-1) at a constant speed, so the
        // arc turns once per second.
        ValueAnimator valueAnimator3 = ValueAnimator.ofFloat(0.0f, 360.0f);
        valueAnimator3.setDuration(1000L);
        valueAnimator3.setRepeatCount(-1);
        valueAnimator3.setInterpolator(new LinearInterpolator());
        valueAnimator3.addUpdateListener(new RingUpdateListener(this, (byte) 2));
        valueAnimator3.start();
        this.animator = valueAnimator3;
    }

    public final int getProgress() {
        return this.progress;
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isShown is used because visibility may have changed while detached; updateAnimation then
        // checks indeterminate and attachment itself.
        updateAnimation(isShown());
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        // Cancels directly instead of calling updateAnimation, because isAttachedToWindow may
        // still report true before super runs.
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.animator = null;
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the stroke inside the view. Example: a 48px view with
        // no padding and a 7.5px stroke gets bounds from 3.75 to 44.25 on each axis.
        float strokeInset = this.strokeWidth / 2.0f;
        float left = getPaddingLeft() + strokeInset;
        float top = getPaddingTop() + strokeInset;
        float right = (getWidth() - getPaddingRight()) - strokeInset;
        float bottom = (getHeight() - getPaddingBottom()) - strokeInset;

        RectF bounds = this.arcBounds;
        bounds.set(left, top, right, bottom);

        // Skips drawing when padding and stroke leave no positive area, for example before layout
        // when the width is 0.
        if (bounds.width() <= 0.0f || bounds.height() <= 0.0f) {
            return;
        }

        canvas.drawOval(bounds, this.trackPaint);

        if (this.indeterminate) {
            canvas.drawArc(bounds, this.angle - 90.0f, 90.0f, false, this.progressPaint);
        } else if (this.progress > 0) {
            // Starts at -90, which is twelve o'clock, and sweeps clockwise; progress 25 gives 25 *
            // 360 / 100 = 90 degrees, ending at three o'clock.
            canvas.drawArc(bounds, -90.0f, (this.progress * 360.0f) / 100.0f, false, this.progressPaint);
        }
    }

    @Override // android.view.View
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        updateAnimation(isVisible);
    }

    public final void setIndeterminate(boolean indeterminate) {
        // Returning early on an unchanged value avoids needless redraws and animator checks.
        if (this.indeterminate == indeterminate) {
            return;
        }
        this.indeterminate = indeterminate;
        updateAnimation(isShown());
        invalidate();
    }

    public final void setProgress(int value) {
        // Clamps out-of-range input, so 150 is stored as 100 and -5 as 0.
        int clamped = RangesKt.coerceIn(value, 0, 100);
        if (this.progress != clamped) {
            this.progress = clamped;
            // While the ring is indeterminate onDraw ignores progress, so the redraw is skipped;
            // the stored value appears once setIndeterminate(false) invalidates.
            if (this.indeterminate) {
                return;
            }
            invalidate();
        }
    }
}
