/*
 * Contract for a timed curve: its duration, the interpolated value for an input, and whether it is
 * active.
 */
package com.jp.adblock.obfuscated;

public interface AnimationCurve {
    float getDuration();

    float getInterpolation(float input);

    boolean isActive();
}
