/*
 * Animates a progress bar's drawn value from startProgress toward startProgress + progressDelta,
 * never drawing past endProgress. On the last frame it fades the bar out once its target has
 * reached 100. It then starts the next animation waiting in the bar's queue, so queued steps play
 * one after another.
 */
package com.jp.adblock.obfuscated;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.oh.bro.animation.MyAnimatedProgressBar;

import java.util.ArrayDeque;

public final class ProgressBarAnimation extends Animation {
    public final MyAnimatedProgressBar progressBar;
    public final int startProgress;
    public final int progressDelta;
    public final int endProgress;

    public ProgressBarAnimation(MyAnimatedProgressBar bar, int startProgress, int progressDelta, int endProgress) {
        progressBar = bar;
        this.startProgress = startProgress;
        this.progressDelta = progressDelta;
        this.endProgress = endProgress;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        MyAnimatedProgressBar bar = progressBar;
        ArrayDeque queue = bar.animationQueue;
        // Truncates to int. For example, start 20, delta 30, end 50 at time 0.5 gives 20 + 15 =
        // 35.
        int i = (int) (progressDelta * interpolatedTime);
        int i2 = startProgress + i;
        int i3 = endProgress;
        // Frames that would overshoot endProgress leave the bar's value and drawing unchanged.
        if (i2 <= i3) {
            bar.currentProgress = i2;
            bar.invalidate();
        }
        // The final frame is detected within 1e-5 of 1.0, because the float time may not land
        // exactly on 1.
        if (Math.abs(1.0f - interpolatedTime) < 1e-05) {
            if (bar.targetProgress >= 100) {
                bar.animate().cancel();
                bar.animate().alpha(0.0f).setDuration(100L).setInterpolator(bar.fadeInterpolator).start();
            }
            if (!queue.isEmpty()) {
                // poll removes the next queued animation, so each one starts only once.
                bar.startAnimation((Animation) queue.poll());
            }
        }
    }

    @Override
    public final boolean willChangeBounds() {
        return false;
    }

    @Override
    public final boolean willChangeTransformationMatrix() {
        return false;
    }
}
