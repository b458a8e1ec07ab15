/*
 * Draws a determinate progress indicator whose shown end fraction follows the Drawable level (0 to
 * 10000) through a spring animation. Each draw resets the PathIndicator's path and adjusts the
 * canvas, then fills the track, the indicator and the stop mark. setVisibleInternal reads a
 * duration scale. A scale of 0 makes later level changes jump straight to the new value, and any
 * other scale retunes the spring's stiffness. A separate looping animator runs from construction
 * when the spec allows animation.
 */
package com.jp.adblock.obfuscated;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import kotlin.ranges.RangesKt;

public final class ProgressIndicatorDrawable extends BaseProgressIndicatorDrawable {
    /**
     * A shared spring configuration used by every instance's spring animator.
     */
    public static final SpringConfig SPRING_CONFIG = new SpringConfig(0);
    public float progress;
    public ValueAnimator pendingAnimator;
    public TimeInterpolator startInterpolator;
    public TimeInterpolator endInterpolator;
    public TimeInterpolator levelInterpolator;
    /**
     * Set by setVisibleInternal. When true, onLevelChange bypasses the spring.
     */
    public boolean skipAnimation = false;
    public final PathIndicator indicator;
    public final DrawingState drawingState;
    public final SpringAnimator springAnimation;
    public final ValueAnimator rotateAnimator;

    public ProgressIndicatorDrawable(Context context, ActiveSpec baseProgressIndicatorSpec, PathIndicator progressIndicatorSpec) {
        super(context, baseProgressIndicatorSpec);
        this.indicator = progressIndicatorSpec;
        this.drawingState = new DrawingState();
        this.drawingState.isDeterminate = true;
        SpringAnimator springAnimation = new SpringAnimator(this, SPRING_CONFIG);
        this.springAnimation = springAnimation;
        DoubleSpring springForce = new DoubleSpring();
        // A damping ratio of 1.0 is critical damping, so the indicator settles on the new level
        // without overshooting.
        springForce.setDampingRatio(1.0f);
        springForce.setStiffness(50.0f);
        springAnimation.spring = springForce;
        ValueAnimator ofFloat = new ValueAnimator();
        this.rotateAnimator = ofFloat;
        ofFloat.setDuration(1000L);
        ofFloat.setFloatValues(0.0f, 1.0f);
        // -1 repeats without end. Each cycle runs from 0 to 1 over 1000 ms, and its updates go
        // through the AnimatorUpdateAdapter.
        ofFloat.setRepeatCount(-1);
        ofFloat.addUpdateListener(new AnimatorUpdateAdapter(1, this, baseProgressIndicatorSpec));
        // The loop starts only if the spec allows animation and animationMode is not 0.
        if (baseProgressIndicatorSpec.shouldAnimate(true) && baseProgressIndicatorSpec.animationMode != 0) {
            ofFloat.start();
        }
        // Forces the inherited scale back to 1, invalidating only if it differed.
        if (scale != 1.0f) {
            scale = 1.0f;
            invalidateSelf();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // Drawing is skipped for empty bounds, an invisible drawable, or an empty clip.
        // canvas.save runs only after these checks, so save and restore stay paired.
        if (getBounds().isEmpty() || !isVisible() || !canvas.getClipBounds(clipBounds)) {
            return;
        }
        canvas.save();
        Rect bounds = getBounds();
        float growFraction = getGrowFraction();
        ValueAnimator valueAnimator = this.showAnimator;
        boolean showing = valueAnimator != null && valueAnimator.isRunning();
        ValueAnimator valueAnimator2 = this.hideAnimator;
        boolean hiding = valueAnimator2 != null && valueAnimator2.isRunning();
        PathIndicator progressIndicatorSpec = this.indicator;
        progressIndicatorSpec.path.reset();
        progressIndicatorSpec.adjustCanvas(canvas, bounds, growFraction, showing, hiding);
        float fadeFraction = getFadeFraction();
        DrawingState drawingState = this.drawingState;
        drawingState.phaseFraction = fadeFraction;
        Paint.Style style = Paint.Style.FILL;
        Paint paint = this.paint;
        paint.setStyle(style);
        paint.setAntiAlias(true);
        ActiveSpec spec = this.spec;
        drawingState.color = spec.indicatorColors[0];
        int i = spec.trackGap;
        PathIndicator progressIndicatorSpec2 = this.indicator;
        if (i > 0) {
            if (!(progressIndicatorSpec2 instanceof LinearIndicator)) {
                // For non-linear indicators, the gap grows with progress up to 1%. For example,
                // trackGap 8 at endFraction 0.005 gives 8 × 0.005 / 0.01 = 4, while 0 gives 0 and
                // 0.01 or more gives the full 8.
                i = (int) ((i * RangesKt.coerceIn(drawingState.endFraction, 0.0f, 0.01f)) / 0.01f);
            }
            // With a gap, the track is drawn only from the indicator's end to 1. Without one, the
            // full track from 0 to 1 lies under the indicator.
            progressIndicatorSpec2.fillTrack(canvas, paint, drawingState.endFraction, 1.0f, spec.trackColor, this.drawAlpha, i);
        } else {
            progressIndicatorSpec2.fillTrack(canvas, paint, 0.0f, 1.0f, spec.trackColor, this.drawAlpha, 0);
        }
        progressIndicatorSpec2.fillIndicator(canvas, paint, drawingState, this.drawAlpha);
        progressIndicatorSpec2.drawStopIndicator(spec.indicatorColors[0], this.drawAlpha, canvas, paint);
        canvas.restore();
    }

    @Override
    public final boolean setVisibleInternal(boolean visible, boolean restart, boolean animate) {
        boolean e = super.setVisibleInternal(visible, restart, animate);
        DurationScale durationScaleProvider = this.durationScale;
        Context context = this.context;
        durationScaleProvider.getClass();
        float a = DurationScale.getScale(context.getContentResolver());
        // At scale 0 the spring stiffness is left as it was and skipAnimation is set.
        if (a == 0.0f) {
            this.skipAnimation = true;
            return e;
        }
        this.skipAnimation = false;
        DoubleSpring doubleSpring = this.springAnimation.spring;
        // Stiffness is divided by the scale. For example, scale 2 gives 25, a slower spring, and
        // 0.5 gives 100.
        doubleSpring.setStiffness(50.0f / a);
        return e;
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.indicator.getPreferredHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.indicator.getPreferredWidth();
    }

    @Override
    public final void jumpToCurrentState() {
        this.springAnimation.skipToEnd();
        float level = getLevel();
        // Converts the Drawable level to a fraction. For example, level 2500 gives 0.25.
        float f2 = level / 10000.0f;
        this.drawingState.endFraction = f2;
        invalidateSelf();
    }

    @Override
    public final boolean onLevelChange(int i) {
        float f = i;
        ActiveSpec progressIndicatorSpec = this.spec;
        float f2 = 0.0f;
        // activeFraction becomes 1 only when the level lies inside the spec's range scaled to
        // level units. For example, range 0.2 to 0.8 covers levels 2000 to 8000.
        if (f >= progressIndicatorSpec.rangeStart * 10000.0f && f <= progressIndicatorSpec.rangeEnd * 10000.0f) {
            f2 = 1.0f;
        }
        boolean z = this.skipAnimation;
        DrawingState drawingState = this.drawingState;
        SpringAnimator springAnimation = this.springAnimation;
        if (z) {
            springAnimation.skipToEnd();
            drawingState.endFraction = f / 10000.0f;
            invalidateSelf();
            drawingState.activeFraction = f2;
            invalidateSelf();
        } else {
            int width = getBounds().width();
            int height = getBounds().height();
            if (width > 0 && height > 0) {
                if (this.indicator instanceof LinearIndicator) {
                    // The spring stops caring about changes smaller than about one pixel. For
                    // example, width 500 gives 20 level units, and a circle with a smaller side of
                    // 100 gives 10000 / (100π) ≈ 31.8.
                    springAnimation.setMinimumVisibleChange(10000.0f / width);
                } else {
                    springAnimation.setMinimumVisibleChange((float) (10000.0d / (Math.min(height, width) * 3.141592653589793d)));
                }
            }
            // The spring starts from the currently shown end fraction in level units, so a new
            // target continues from what is on screen instead of jumping.
            springAnimation.value = drawingState.endFraction * 10000.0f;
            springAnimation.startValueIsSet = true;
            springAnimation.animateToFinalPosition(f);
        }
        return true;
    }
}
