/*
 * Paints a debug view of a motion path onto a Canvas: the path as line segments, diamond markers
 * at key positions, circles at both ends, and dashed measurement lines with numeric labels.
 * Callers fill points with x,y pairs, handlePoints with marker positions and handleModes with one
 * mode per marker, and must also assign path before calling drawOverlay, since the constructor
 * leaves it null. drawOverlay picks the measurement style from dragMode and delegates to
 * drawBounds and the three measure helpers. Each helper takes the first and last pair in points as
 * its reference and centres labels using the shared textBounds rectangle.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * Draws motion paths and key position overlays on the motion layout.
 * Handles rendering of path lines, control points, measurement arrows,
 * and distance labels.
 */
public final class MotionPathOverlay {
    public final MotionLayout layout;
    public final Rect textBounds;
    public final int minPoints;

    public final Paint linePaint;
    public final Paint anchorPaint;
    public final Paint measurePaint;
    public final Paint textPaint;
    public final Paint arrowPaint;
    public Path path;

    public final float[] cornerPoints;
    /**
     * Flat x,y pairs; the helpers read the endpoints at indices 0, 1, length-2 and length-1, so at
     * least one full pair must be present.
     */
    public float[] points;
    public int pointCount;
    /**
     * Room for 50 x,y marker positions, matching the 50 entries of handleModes; drawOverlay reads
     * marker i at indices 2i and 2i+1.
     */
    public final float[] handlePoints;
    /**
     * Per-marker mode consulted when dragMode is 4; marker i uses the entry at i-1.
     */
    public final int[] handleModes;

    public MotionPathOverlay(MotionLayout motionLayout) {
        this.layout = motionLayout;
        this.textBounds = new Rect();

        this.minPoints = 1;

        // Path line paint
        linePaint = new Paint();
        this.linePaint.setAntiAlias(true);
        this.linePaint.setColor(-21965);
        this.linePaint.setStrokeWidth(2.0f);
        this.linePaint.setStyle(Paint.Style.STROKE);

        // Control point anchor paint
        anchorPaint = new Paint();
        this.anchorPaint.setAntiAlias(true);
        this.anchorPaint.setColor(-2067046);
        this.anchorPaint.setStrokeWidth(2.0f);
        this.anchorPaint.setStyle(Paint.Style.STROKE);

        // Measurement line paint
        measurePaint = new Paint();
        this.measurePaint.setAntiAlias(true);
        this.measurePaint.setColor(-13391360);
        this.measurePaint.setStrokeWidth(2.0f);
        this.measurePaint.setStyle(Paint.Style.STROKE);

        // Text label paint
        textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(-13391360);
        // Multiplies 12 by the display density, so the label size follows the screen density.
        this.textPaint.setTextSize(motionLayout.getContext().getResources().getDisplayMetrics().density * 12.0f);

        this.cornerPoints = new float[8];
        arrowPaint = new Paint();
        this.arrowPaint.setAntiAlias(true);
        // Only measurePaint gets this dash, which is 4 px drawn followed by an 8 px gap.
        this.measurePaint.setPathEffect(new DashPathEffect(new float[]{4.0f, 8.0f}, 0.0f));

        this.handlePoints = new float[100];
        this.handleModes = new int[50];
    }

    /**
     * With dragMode 4, the reference shapes depend on the modes of the first pointCount markers:
     * any mode 1 draws the end-to-end line, and any mode 0 draws the bounds. Mode 2 always draws
     * the line and mode 3 the bounds. The path segments are drawn next, then the markers, then
     * circles at the endpoints.
     */
    public final void drawOverlay(Canvas canvas, int dragMode, int viewCount, MotionTouchState state) {
        int width = 0;
        int height = 0;
        Paint measurePaint = this.measurePaint;
        int[] modes = this.handleModes;

        if (dragMode == 4) {
            boolean hasDiagonal = false;
            boolean hasHorizontal = false;
            for (int i = 0; i < pointCount; i++) {
                if (modes[i] == 1) hasDiagonal = true;
                if (modes[i] == 0) hasHorizontal = true;
            }
            if (hasDiagonal) {
                canvas.drawLine(points[0], points[1], points[points.length - 2],
                        points[points.length - 1], measurePaint);
            }
            if (hasHorizontal) drawBounds(canvas);
        }

        if (dragMode == 2) {
            canvas.drawLine(points[0], points[1], points[points.length - 2],
                    points[points.length - 1], measurePaint);
        }

        if (dragMode == 3) drawBounds(canvas);

        // Canvas.drawLines treats every four floats as a separate segment, so points must hold
        // pairs of endpoints.
        canvas.drawLines(points, linePaint);

        // Without a view, width and height stay 0, and drawVerticalMeasure then measures against
        // the full layout size.
        if (state.view != null) {
            width = state.view.getWidth();
            height = state.view.getHeight();
        }

        // Skips the first and last marker; with viewCount 4, only markers 1 and 2 are drawn. With
        // dragMode 4, a marker whose mode entry is 0 gets no diamond or label.
        for (int i = 1; i < viewCount - 1; i++) {
            if (dragMode != 4 || modes[i - 1] != 0) {
                int idx = i * 2;
                float x = handlePoints[idx];
                float y = handlePoints[idx + 1];
                // Builds a diamond with a half-size of 10 px centred on the marker.
                path.reset();
                path.moveTo(x, y + 10.0f);
                path.lineTo(x + 10.0f, y);
                path.lineTo(x, y - 10.0f);
                path.lineTo(x - 10.0f, y);
                path.close();
                int index = i - 1;
                state.keyPaths.get(index);

                Paint paint = arrowPaint;
                if (dragMode == 4) {
                    int mode = modes[index];
                    if (mode == 1) {
                        drawDiagonalMeasure(canvas, x - 0.0f, y - 0.0f);
                    } else if (mode == 0) {
                        drawHorizontalMeasure(canvas, x - 0.0f, y - 0.0f);
                    } else if (mode == 2) {
                        drawVerticalMeasure(canvas, x - 0.0f, y - 0.0f, width, height);
                    }
                    canvas.drawPath(path, paint);
                }
                if (dragMode == 2) {
                    drawDiagonalMeasure(canvas, x - 0.0f, y - 0.0f);
                }
                if (dragMode == 3) {
                    drawHorizontalMeasure(canvas, x - 0.0f, y - 0.0f);
                }
                if (dragMode == 6) {
                    drawVerticalMeasure(canvas, x - 0.0f, y - 0.0f, width, height);
                }
                canvas.drawPath(path, paint);
            }
        }

        if (points.length > 1) {
            float x1 = points[0];
            float y1 = points[1];
            Paint paint = anchorPaint;
            canvas.drawCircle(x1, y1, 8.0f, paint);
            float x2 = points[points.length - 2];
            float y2 = points[points.length - 1];
            canvas.drawCircle(x2, y2, 8.0f, paint);
        }
    }

    /**
     * Draws two sides of the box spanned by the endpoints: a horizontal line at the larger y and a
     * vertical line at the smaller x. For endpoints (10,20) and (50,80), this gives
     * (10,80)-(50,80) and (10,20)-(10,80).
     */
    public final void drawBounds(Canvas canvas) {
        float x1 = points[0];
        float y1 = points[1];
        float x2 = points[points.length - 2];
        float y2 = points[points.length - 1];

        float left = Math.min(x1, x2);
        float top = Math.max(y1, y2);
        float right = Math.max(x1, x2);
        float bottom = Math.max(y1, y2);
        Paint paint = measurePaint;
        canvas.drawLine(left, top, right, bottom, paint);

        float tLeft = Math.min(x1, x2);
        float tTop = Math.min(y1, y2);
        float tRight = Math.min(x1, x2);
        float tBottom = Math.max(y1, y2);
        canvas.drawLine(tLeft, tTop, tRight, tBottom, paint);
    }

    /**
     * Labels the marker's fractional position across and down the endpoint box, rounded to
     * hundredths. With endpoints (0,0) and (200,100) and a marker at (50,40): distV is 50, so the
     * horizontal label is (int)(50*100/200+0.5)/100 = 0.25. distH is 100-40 = 60, so the vertical
     * label is 0.6.
     */
    public final void drawHorizontalMeasure(Canvas canvas, float x, float y) {
        float x1 = points[0];
        float y1 = points[1];
        float x2 = points[points.length - 2];
        float y2 = points[points.length - 1];

        float refY1 = Math.min(x1, x2);
        float refY2 = Math.max(y1, y2);

        float distV = x - Math.min(x1, x2);
        float distH = Math.max(y1, y2) - y;

        int rawV = (int) (distV * 100.0f / Math.abs(x2 - x1) + 0.5);
        String labelV = "" + (rawV / 100.0f);
        int lenV = labelV.length();
        Paint paint = this.textPaint;
        paint.getTextBounds(labelV, 0, lenV, this.textBounds);
        canvas.drawText(labelV, (distV / 2.0f) - (textBounds.width() / 2) + refY1, y - 20.0f, paint);

        float tRefY = Math.min(x1, x2);
        Paint linePaint = this.measurePaint;
        // Horizontal dashed line from the marker back to the box's left edge, with its label
        // centred above it.
        canvas.drawLine(x, y, tRefY, y, linePaint);

        int rawH = (int) (distH * 100.0f / Math.abs(y2 - y1) + 0.5);
        String labelH = "" + (rawH / 100.0f);
        int lenH = labelH.length();
        paint.getTextBounds(labelH, 0, lenH, this.textBounds);
        canvas.drawText(labelH, x + 5.0f, refY2 - ((distH / 2.0f) - (textBounds.height() / 2)), paint);

        // Vertical dashed line from the marker down to the larger endpoint y.
        canvas.drawLine(x, y, x, Math.max(y1, y2), linePaint);
    }

    /**
     * Projects the marker onto the line through the endpoints and labels the perpendicular
     * distance as a fraction of the path length, truncated to hundredths without rounding. With
     * endpoints (0,0) and (100,0) and a marker at (30,40): t is 3000/10000 = 0.3, the projection
     * is (30,0), the distance is 40 and the label is 0.4.
     */
    public final void drawDiagonalMeasure(Canvas canvas, float x, float y) {
        float x1 = points[0];
        float y1 = points[1];
        float x2 = points[points.length - 2];
        float y2 = points[points.length - 1];

        float totalDist = (float) Math.hypot(x1 - x2, y1 - y2);

        float dx = x2 - x1;
        float dy = y2 - y1;
        float lx = x - x1;
        float ly = y - y1;
        float dot = lx * dx + ly * dy;
        float len2 = totalDist * totalDist;

        float centeredDot = dot / len2;
        float projX = x1 + dx * centeredDot;
        float projY = y1 + dy * centeredDot;

        Path linePath = new Path();
        linePath.moveTo(x, y);
        linePath.lineTo(projX, projY);

        float projDist = (float) Math.hypot(projX - x, projY - y);

        String label = "" + ((int) (projDist * 100.0f / totalDist) / 100.0f);
        int lenL = label.length();
        Paint paint = textPaint;
        paint.getTextBounds(label, 0, lenL, textBounds);

        // The text follows the path from the marker to the projection, centred along it and offset
        // by 20 px.
        canvas.drawTextOnPath(label, linePath, (projDist / 2.0f) - (textBounds.width() / 2), -20.0f, paint);
        canvas.drawLine(x, y, projX, projY, measurePaint);
    }

    /**
     * Labels the marker's x and y as fractions of the travel left after removing the view's size
     * from the layout's. With a layout width of 1000, a view width of 200 and x of 500:
     * (500-100)*100/800+0.5 is 50.5, which truncates to 50, giving 0.5. width/2 is integer
     * division.
     */
    public final void drawVerticalMeasure(Canvas canvas, float x, float y, int width, int height) {
        int rawV = (int) ((x - width / 2) * 100.0f / (layout.getWidth() - width) + 0.5);
        String labelV = "" + (rawV / 100.0f);
        int lenV = labelV.length();
        Paint paint = textPaint;
        paint.getTextBounds(labelV, 0, lenV, textBounds);
        float refY = x / 2.0f - (textBounds.width() / 2) + 0.0f;
        canvas.drawText(labelV, refY, y - 20.0f, paint);

        // Math.min(0,1) is 0, so this line runs from the marker to the left edge at the marker's
        // y.
        float tRefY = Math.min(0.0f, 1.0f);
        Paint linePaint = measurePaint;
        canvas.drawLine(x, y, tRefY, y, linePaint);

        int rawH = (int) ((y - height / 2) * 100.0f / (layout.getHeight() - height) + 0.5);
        String labelH = "" + (rawH / 100.0f);
        int lenH = labelH.length();
        paint.getTextBounds(labelH, 0, lenH, textBounds);
        float refX = x + 5.0f;
        float refY2 = 0.0f - (y / 2.0f - (textBounds.height() / 2));
        canvas.drawText(labelH, refX, refY2, paint);

        // Math.max(0,1) is 1, so this line runs from the marker up to y = 1.
        canvas.drawLine(x, y, x, Math.max(0.0f, 1.0f), linePaint);
    }
}
