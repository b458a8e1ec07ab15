/*
 * Computes a fling that slows at a constant rate. getInterpolation returns startPosition plus the
 * distance travelled by time f and writes the current velocity to the MotionLayout's v, which
 * computeProgress reads back.
 */
package com.jp.adblock.obfuscated;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class FlingInterpolator extends ValueInterpolator {
    public float velocity;
    public float deceleration;
    public float startPosition;
    public final MotionLayout layout;

    public FlingInterpolator(MotionLayout motionLayout) {
        this.layout = motionLayout;
        this.velocity = 0.00f;
        this.startPosition = 0.00f;
    }

    @Override
    public final float getInterpolation(float f) {
        float initialVelocity = this.velocity;
        float stopTime;
        float slowdown;
        // Time is clamped at the stop point velocity / deceleration. Example: velocity 2,
        // deceleration 4 and f 1 give a stop time of 0.5, so f becomes 0.5, v becomes 0 and the
        // result is 2*0.5 - 2*0.5/2 = 0.5 plus startPosition.
        if (initialVelocity > 0.00f) {
            stopTime = initialVelocity / this.deceleration;
            if (stopTime < f) f = stopTime;
            slowdown = this.deceleration * f;
            this.layout.v = initialVelocity - slowdown;
            return initialVelocity * f - slowdown * f / 2.0F + this.startPosition;
        } else {
            stopTime = -initialVelocity / this.deceleration;
            if (stopTime < f) f = stopTime;
            slowdown = this.deceleration * f;
            this.layout.v = slowdown + initialVelocity;
            return slowdown * f / 2.0F + initialVelocity * f + this.startPosition;
        }
    }

    @Override
    public final float computeProgress() {
        return this.layout.v;
    }
}
