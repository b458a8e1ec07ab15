/*
 * An animation interpolator that delegates interpolation and progress to whichever curve current
 * points at. setup reconfigures forwardCurve for a start and end value and makes it current again.
 */
package com.jp.adblock.obfuscated;

public final class ReversibleInterpolator extends ValueInterpolator {
    public final CurveState forwardCurve;
    public AnimationCurve current;
    public AnimationState reverseCurve;

    public ReversibleInterpolator() {
        CurveState curve = new CurveState();
        curve.inverted = false;
        this.forwardCurve = curve;
        this.current = curve;
    }

    @Override
    public final float computeProgress() {
        return this.current.getDuration();
    }

    public final void setup(float from, float to, float amount, float scale, float velocity, float check) {
        CurveState curveState = this.forwardCurve;
        this.current = curveState;
        curveState.startValue = from;
        // Direction picks the sign. From 10 to 4 sets inverted and passes -amount with span 6,
        // while 4 to 10 passes amount with span 6, so the span is never negative.
        boolean isThresholdEnabled = from > to;
        curveState.inverted = isThresholdEnabled;
        if (isThresholdEnabled) {
            curveState.configure(-amount, from - to, velocity, check, scale);
        } else {
            curveState.configure(amount, to - from, velocity, check, scale);
        }
    }

    @Override
    public final float getInterpolation(float input) {
        return this.current.getInterpolation(input);
    }
}
