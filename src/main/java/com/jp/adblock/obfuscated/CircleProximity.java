/*
 * Measures how far a curve point lies, in angle around the origin, from a target angle. The angle
 * is taken relative to startAngle and wrapped by TAU. The field named radius is compared as an
 * angle.
 */
package com.jp.adblock.obfuscated;

public final class CircleProximity {
    public final Curve curve;
    public final Position origin;
    public final float startAngle;
    public final float radius;

    public CircleProximity(Curve curve, Position origin, float startAngle, float radius) {
        this.curve = curve;
        this.origin = origin;
        this.startAngle = startAngle;
        this.radius = radius;
    }

    public final float distanceToCurve(float curveParam) {
        Curve curve = this.curve;
        curve.getClass();
        Position origin = this.origin;
        origin.getClass();
        long point = curve.pointAt(curveParam);
        float dx = ObjectUtils.unpackX(point) - origin.x;
        float dy = ObjectUtils.unpackY(point) - origin.y;
        float angle = Angles.angleOf(dx, dy);
        // Example: if the wrapped relative angle comes out as 1 and radius is 0.5, the method
        // returns |1 - 0.5| = 0.5.
        float relativeAngle = Angles.wrapAngle(angle - this.startAngle, Angles.TAU);
        return Math.abs(relativeAngle - this.radius);
    }
}
