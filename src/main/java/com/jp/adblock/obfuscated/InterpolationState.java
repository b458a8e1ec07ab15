/*
 * Holds a mode and start and end y values; both constructors leave mode at 0.
 */
package com.jp.adblock.obfuscated;

public final class InterpolationState {
    public static final int[] ONE_STEP = {1};
    public static final int[] TWO_STEP = {1, 0};
    public int mode;
    public float startY = 0.0f;
    public float endY = 0.0f;

    public InterpolationState() {
        mode = 0;
    }

    /**
     * Returns 1 at f4 and 0 at f3; for f2=5, f3=10, f4=0 it gives 0.5.
     */
    public static float normalizedPosition(float f2, float f3, float f4) {
        return 1.0f - ((f2 - f4) / (f3 - f4));
    }

    public InterpolationState(int i) {
    }
}
