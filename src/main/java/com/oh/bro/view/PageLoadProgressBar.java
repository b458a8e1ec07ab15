/*
 * Draws a thin rounded bar along the top of the view whose filled width follows page-load
 * progress, with a faint trail over the unfilled part. setProgress turns a 0–100 value into a
 * fraction and then resets the bar, restarts it from zero or advances it. animateProgress runs a
 * short decelerating animator that moves progress from previousProgress to targetProgress and
 * redraws on every frame. At 100 the bar animates to full and a FadeListener is attached to the
 * animator. The three progress fields are shared by setProgress, the animator callback and onDraw.
 */
package com.oh.bro.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.jp.adblock.obfuscated.FadeListener;

public final class PageLoadProgressBar extends View {

    /**
     * Bar height is 3dp in pixels, and the radius is half of it, so both ends are fully rounded.
     */
    public final float barHeight = getResources().getDisplayMetrics().density * 3f;
    public final float cornerRadius = barHeight / 2;

    public float progress;
    public float previousProgress;
    public float targetProgress;

    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    
    public final Paint trailPaint = new Paint();
    
    public final ValueAnimator progressAnimator;
    
    
    public PageLoadProgressBar(Context context) {
        this(context, null);
    }
    
    public PageLoadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(0xFF1A73E8);
        // Same colour as the bar with a much lower alpha, so the trail reads as a faint track.
        trailPaint.setColor(0x331A73E8);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(240);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            final float remaining = 1f - ((float) animation.getAnimatedValue());
            // Linear interpolation from previousProgress to targetProgress; e.g. previous 0.2,
            // target 0.6 and animated value 0.5 give 0.6 - 0.5 * 0.4 = 0.4.
            progress = targetProgress - (remaining * (targetProgress - previousProgress));
            invalidate();
        });
        progressAnimator = animator;
        
        setWillNotDraw(false);
    }

    @Override
    public final boolean hasOverlappingRendering() {
        return false;
    }
    
    @Override
    public final void onDetachedFromWindow() {
        // Stops animator callbacks from invalidating a view that is no longer attached.
        progressAnimator.cancel();
        super.onDetachedFromWindow();
    }
    
    @Override
    public final void onDraw(Canvas canvas) {
        if (progress <= 0) {
            return;
        }
        final float right = getWidth() * progress;
        final boolean isRTL = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        if (isRTL) {
            // Mirrors the canvas about its centre so the bar grows from the right in RTL layouts.
            canvas.scale(-1, 1, (float) getWidth() / 2, 0);
        }
        // The trail starts one radius before the bar's end so no gap shows under the rounded tip.
        canvas.drawRect(right - cornerRadius, 0f, getWidth(), barHeight, trailPaint);
        // The left edge sits one radius off-canvas, so only the leading end looks rounded.
        canvas.drawRoundRect(-cornerRadius, 0f, right, barHeight, cornerRadius, cornerRadius, barPaint);
    }
    
    public final void setProgress(int value) {
        // Values of 2 or less count as the start of a load and snap the bar to zero with no
        // animation.
        if (value <= 2) {
            progressAnimator.cancel();
            animate().cancel();
            progress = 0;
            targetProgress = 0;
            setAlpha(1f);
            invalidate();
            return;
        }
        if (value < 100) {
            final float prog = (float) value / 100f;
            // A drop of more than 0.15 below the target, or a view still fading, counts as a new
            // load and restarts from zero; e.g. target 0.8 and a new value of 50 gives 0.5 < 0.65,
            // so the bar restarts.
            if (prog < targetProgress - 0.15f || getAlpha() < 1f) {
                animate().cancel();
                setAlpha(1f);
                progress = 0;
                animateProgress(prog, false);
                return;
            }
            // Smaller backward steps are ignored, so the bar never shrinks during one load.
            if (prog <= targetProgress) {
                return;
            }
            animateProgress(prog, false);
            return;
        }
        // Completion only animates if the bar is showing; a 100 arriving at progress 0 does
        // nothing.
        if (progress > 0) {
            animateProgress(1f, true);
        }
    }
    
    public final void animateProgress(float value, boolean hideAfter) {
        progressAnimator.cancel();
        // Removing listeners keeps a FadeListener from an earlier completion off later runs.
        progressAnimator.removeAllListeners();
        // Starting from the displayed value lets an interrupted animation continue without a jump.
        previousProgress = progress;
        targetProgress = value;
        if (hideAfter) {
            progressAnimator.addListener(new FadeListener(this));
        }
        progressAnimator.start();
    }
}
