/*
 * Shape named "Edge" whose transform applies a ClickAction to each point and returns a new
 * EdgeShape with the results in the same order; every point must be Transformable or a
 * ClassCastException follows.
 */
package com.jp.adblock.obfuscated;

import java.util.List;
import java.util.Objects;

public final class EdgeShape extends ShapeBase {
    @Override
    public String toString() {
        return "Edge";
    }

    @Override
    public ShapeBase transform(final ClickAction c) {
        final ListBuilder m = Lists.newBuilder();
        final List points = this.points;
        final int size = points.size();
        for (int i = 0; i < size; i++) {
            m.add(((Transformable) points.get(i)).apply(c));
        }
        final ListBuilder built = Lists.build(m);
        return new EdgeShape(Objects.requireNonNull(built));
    }

    public EdgeShape(final List points) {
        super(points);
    }
}
