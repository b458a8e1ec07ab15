package com.jp.adblock.obfuscated;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * One pen stroke drawn on a page image, in page pixel coordinates: its colour, width and the points
 * as x0, y0, x1, y1... bounds covers the points grown by half the width, which is the area the
 * stroke can paint.
 */
public final class StrokeData {
    public final int color;
    public final float strokeWidth;
    public final float[] points;
    public final RectF bounds;

    public StrokeData(int color, float strokeWidth, float[] points) {
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.points = points;
        RectF box = new RectF();
        if (points.length >= 2) {
            box.set(points[0], points[1], points[0], points[1]);
            for (int i = 2; i + 1 < points.length; i += 2) {
                box.union(points[i], points[i + 1]);
            }
        }
        float half = strokeWidth / 2.0f;
        box.inset(-half, -half);
        this.bounds = box;
    }

    /**
     * The smoothed line PageImageView shows while drawing: quadratic curves through the midpoints
     * between points, then a straight piece to the last point. A single point gives a dot.
     */
    public final Path toPath() {
        Path path = new Path();
        float[] p = this.points;
        int count = p.length / 2;
        if (count == 0) {
            return path;
        }
        path.moveTo(p[0], p[1]);
        float endX = p[0];
        float endY = p[1];
        for (int i = 2; i < count; i++) {
            float prevX = p[(i - 1) * 2];
            float prevY = p[(i - 1) * 2 + 1];
            endX = (p[i * 2] + prevX) / 2.0f;
            endY = (p[i * 2 + 1] + prevY) / 2.0f;
            path.quadTo(prevX, prevY, endX, endY);
        }
        path.lineTo(p[(count - 1) * 2], p[(count - 1) * 2 + 1]);
        return path;
    }
}
