/*
 * Holds a 2D point and a direction vector and moves them. advance steps sideways from the
 * direction, rotate turns both about the origin, scale stretches y and translate shifts x. reset
 * returns the point to the origin with direction (1, 0).
 */
package com.jp.adblock.obfuscated;

import android.graphics.Matrix;

import java.util.Arrays;

public final class PointTransform
{
    public final float[] points;
    public final float[] direction;
    public final Matrix matrix;

    public PointTransform()
    {
        this.points = new float[2];
        this.direction = new float[2];
        this.direction[0] = 1.0F;
        this.matrix = new Matrix();
    }

    /**
     * Copies the first two values of each array, so both arrays need at least two elements.
     */
    public PointTransform(float[] points, float[] direction)
    {
        this.points = new float[2];
        this.direction = new float[2];
        System.arraycopy(points, 0, this.points, 0, 2);
        System.arraycopy(direction, 0, this.direction, 0, 2);
        this.matrix = new Matrix();
    }

    /**
     * Uses only the direction's angle, not its length, turned a quarter turn. For direction (1,
     * 0), atan2 gives 0 and the angle is π/2, so advance(5) adds (0, 5) to the point.
     */
    public final void advance(float distance)
    {
        // advance the point perpendicular to the direction vector
        float angle = (float) (Math.atan2(this.direction[1], this.direction[0]) + Math.PI / 2);
        this.points[0] = (float) (Math.cos(angle) * distance + this.points[0]);
        this.points[1] = (float) (Math.sin(angle) * distance + this.points[1]);
    }

    public final void reset()
    {
        Arrays.fill(this.points, 0.0F);
        Arrays.fill(this.direction, 0.0F);
        this.direction[0] = 1.0F;
        this.matrix.reset();
    }

    /**
     * setRotate pivots on the origin, so mapping direction as a point also rotates it as a vector.
     * 90 degrees turns (1, 0) into (0, 1).
     */
    public final void rotate(float degrees)
    {
        // set rotation matrix
        this.matrix.reset();
        this.matrix.setRotate(degrees);

        // rotate point and direction
        this.matrix.mapPoints(this.points);
        this.matrix.mapPoints(this.direction);
    }

    /**
     * Only the y components change. scale(2) turns direction (1, 1) into (1, 2), which also
     * changes the angle that advance uses.
     */
    public final void scale(float scale)
    {
        // keep x as is
        points[0] *= 1.0F;
        direction[0] *= 1.0F;
        // scale y
        points[1] *= scale;
        direction[1] *= scale;
    }

    public final void translate(float translate)
    {
        // translate x only
        points[0] += translate;
        points[1] += 0.0F;
    }
}
