/*
 * Pairs a point with an alignment vector; the one-argument constructor uses Vector2.ZERO as the
 * alignment.
 */
package com.jp.adblock.obfuscated;

import android.graphics.PointF;

public final class PointAnchor {
    public final PointF point;
    public final Vector2 alignment;

    public PointAnchor(PointF point) {
        this(point, Vector2.ZERO);
    }

    public PointAnchor(PointF point, Vector2 vector2) {
        this.point = point;
        this.alignment = vector2;
    }
}
