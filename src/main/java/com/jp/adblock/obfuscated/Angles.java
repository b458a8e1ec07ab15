/*
 * Static float helpers for 2D angles and vectors. They bring atan2 angles into the range [0, TAU),
 * wrap values into a period and interpolate linearly. They also turn a length and an angle into a
 * packed x/y pair through Vectors.pack, CommonUtils.scalePacked and CommonUtils.addPacked.
 */
package com.jp.adblock.obfuscated;

public abstract class Angles {
    public static final long ZERO = Vectors.pack(0.0f, 0.0f);
    public static final float PI;
    public static final float TAU;

    static {
        PI = 3.1415927f;
        TAU = 6.2831855f;
    }

    public static final float angleOf(float x, float y) {
        float angle = (float) Math.atan2(y, x);
        // atan2 gives values in [-PI, PI], and adding TAU before the modulo moves negatives up.
        // For example, (0, -1) gives -PI/2, which becomes about 4.712.
        return (angle + TAU) % TAU;
    }

    public static final long directionOf(float x, float y) {
        float distance = (float) Math.sqrt((double) ((y * y) + (x * x)));
        // A zero vector cannot be normalized, so it goes to throwIllegalArgumentMessage instead of
        // dividing by zero.
        if (distance > 0.0f) {
            return Vectors.pack(x / distance, y / distance);
        }
        CollectionFactory.throwIllegalArgumentMessage("Required distance greater than zero");
        return 0;
    }

    public static final float lerp(float start, float stop, float fraction) {
        return (fraction * stop) + ((1.0f - fraction) * start);
    }

    public static final float wrapAngle(float value, float period) {
        // The second modulo handles negative input. For example, wrapAngle(-1, 360) gives -1 + 360
        // = 359, then 359 % 360 = 359.
        return ((value % period) + period) % period;
    }

    /**
     * Builds the unit vector (cos, sin) for the angle and scales it by length.
     */
    public static long rotate(float length, float angleRadians) {
        float cosine = (float) Math.cos((double) angleRadians);
        float sine = (float) Math.sin((double) angleRadians);
        long direction = Vectors.pack(cosine, sine);
        long scaled = CommonUtils.scalePacked(direction, length);
        return CommonUtils.addPacked(scaled, ZERO);
    }
}
