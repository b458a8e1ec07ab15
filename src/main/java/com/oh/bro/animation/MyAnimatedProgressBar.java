package com.oh.bro.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.jp.adblock.obfuscated.ProgressBarAnimation;

import java.util.ArrayDeque;

/**
 * A thin page-load bar whose steps are animated one after another: each setProgress queues a
 * ProgressBarAnimation from the last target to the new one, and when a step reaches 100 the bar
 * fades out. A lower value than the current target starts a new load from zero.
 */
public class MyAnimatedProgressBar extends View {
    private static final long STEP_DURATION_MS = 200L;

    public final ArrayDeque animationQueue = new ArrayDeque();
    public int currentProgress;
    public int targetProgress;
    public final Interpolator fadeInterpolator = new LinearInterpolator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyAnimatedProgressBar(Context context) {
        this(context, null);
    }

    public MyAnimatedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF1A73E8);
    }

    public final void setProgress(int progress) {
        progress = Math.max(0, Math.min(100, progress));
        if (progress < targetProgress) {
            // A new load: drop what is queued and start from an empty, visible bar.
            animationQueue.clear();
            clearAnimation();
            animate().cancel();
            currentProgress = 0;
            targetProgress = 0;
        }
        setAlpha(1.0f);
        if (progress == targetProgress) {
            return;
        }
        ProgressBarAnimation step = new ProgressBarAnimation(this, targetProgress, progress - targetProgress, progress);
        step.setDuration(STEP_DURATION_MS);
        targetProgress = progress;
        Animation running = getAnimation();
        if (running != null && running.hasStarted() && !running.hasEnded()) {
            animationQueue.add(step);
        } else {
            startAnimation(step);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (currentProgress <= 0) {
            return;
        }
        float right = getWidth() * (currentProgress / 100.0f);
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            canvas.drawRect(getWidth() - right, 0.0f, getWidth(), getHeight(), paint);
        } else {
            canvas.drawRect(0.0f, 0.0f, right, getHeight(), paint);
        }
    }
}
