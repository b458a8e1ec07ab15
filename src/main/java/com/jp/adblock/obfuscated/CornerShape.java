/*
 * A ShapeFeature for a corner: its cubic segments, plus a vertex point and a center point stored
 * as long values, and a convexity flag. transformed maps every cubic and both points through the
 * same PointTransformer into a new CornerShape, keeps convex unchanged and leaves this one as it
 * was.
 */
package com.jp.adblock.obfuscated;

import java.util.List;
import java.util.Objects;

public final class CornerShape extends ShapeFeature {
    public final long vertex;
    public final long center;
    public final boolean convex;

    public CornerShape(List list, long j, long j2, boolean z) {
        // A null list fails here with a NullPointerException, before any field is set.
        super((List) Objects.requireNonNull(list));
        this.vertex = j;
        this.center = j2;
        this.convex = z;
    }

    @Override
    public final ShapeFeature transformed(PointTransformer transformer) {
        MutableListBuilder h = Lists.newListBuilder();
        List list = this.cubics;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            h.add(((CubicSegment) list.get(i)).transformed(transformer));
        }
        return new CornerShape(Lists.buildList(h), ObjectUtils.transformPoint(this.vertex, transformer), ObjectUtils.transformPoint(this.center, transformer), this.convex);
    }

    @Override
    public final String toString() {
        return "Corner: vertex=" + PackedFloatPair.format(this.vertex) + ", center=" + PackedFloatPair.format(this.center) + ", convex=" + this.convex;
    }
}
