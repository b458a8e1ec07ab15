/*
 * Abstract base for path-based drawing. It holds the spec, a source path, a second path for what
 * is shown, a PathMeasure made over the source path with forceClosed false, and a transform
 * matrix. Subclasses supply the drawing, sizing and reset.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;

public abstract class PathIndicator {
    public final Path path;
    public final Path displayedPath;
    public final Matrix transform;
    public final IndicatorSpec spec;
    public final PathMeasure pathMeasure;

    public PathIndicator(IndicatorSpec spec) {
        super();
        this.spec = spec;
        this.path = new Path();
        this.displayedPath = new Path();
        this.pathMeasure = new PathMeasure(this.path, false);
        this.transform = new Matrix();
    }

    /**
     * Converts the vector {x, y} to degrees with atan2(y, x), which gives -180 to 180. For
     * example, {0, 1} gives 90 and {-1, 0} gives 180.
     */
    public static float getAngle(float[] point) {
        return (float) Math.toDegrees(Math.atan2(point[1], point[0]));
    }

    public abstract void drawBackground(int width, int height, Canvas canvas, Paint paint);

    public abstract void drawIndicator(Canvas canvas, Rect bounds, float fraction, boolean isShowing, boolean isHiding);

    public abstract void drawSegment(Canvas canvas, Paint paint, float startFraction, float endFraction, int color, int alpha, int gapSize);

    public abstract void drawStroke(Canvas canvas, Paint paint, DataEntry entry, int alpha);

    public abstract int getIntrinsicHeight();

    public abstract int getIntrinsicWidth();

    public abstract void reset();
}
