/*
 * Draws a corner as one straight segment from (0, r) to (r, 0), where r = size × interpolation;
 * size 16 at interpolation 0.5 gives (0, 8) to (8, 0).
 */
package com.jp.adblock.obfuscated;

public final class ArcCornerTreatment extends IoUtils {
    @Override
    public final void getCornerPath(com.google.android.material.shape.ShapePath path, float interpolation, float size) {
        float quadrantAngle = size * interpolation;
        path.reset(0.0f, quadrantAngle, 180.0f, 90.0f);
        double sin = Math.sin(Math.toRadians(90.0d));
        double d = quadrantAngle;
        path.lineTo((float) (sin * d), (float) (Math.sin(Math.toRadians(0.0d)) * d));
    }
}
