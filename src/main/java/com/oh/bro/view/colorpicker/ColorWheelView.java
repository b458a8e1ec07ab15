/*
 * Shows a round palette of colored dots, each with its own hue and ring, and reports the dot
 * nearest a touch through the onPick callback. onSizeChanged lays out the dots for the current
 * size. onDraw paints them with the stored brightness and alpha. setColor$app stores a ColorModel
 * and selects the dot closest to its hue and saturation. A touch changes neither the stored color
 * nor the selection; the selection moves only when setColor$app is called again.
 */
package com.oh.bro.view.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.jp.adblock.obfuscated.ColorModel;
import com.jp.adblock.obfuscated.ColorPoint;
import com.jp.adblock.obfuscated.CollectionUtils;
import kotlin.collections.EmptyList;
import com.jp.adblock.obfuscated.IndexMath;
import com.jp.adblock.obfuscated.KeyboardUtils;
import com.jp.adblock.obfuscated.Lists;
import com.jp.adblock.obfuscated.ObjectUtils;
import com.jp.adblock.obfuscated.e90;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ColorWheelView extends View {
    public final Paint wheelPaint;
    public final Paint indicatorPaint;
    public final Paint checkerPaint;
    public final Path clipPath;
    /**
     * Dots from the last onSizeChanged; the list is empty until the view has a size.
     */
    public List wheelPoints;
    /**
     * Index into wheelPoints of the selected dot, or -1 before any lookup.
     */
    public int selectedIndex;
    public float hue;
    public float saturation;
    public float brightness;
    public int alpha;
    public int indicatorColor;
    public e90 onPick;

    public ColorWheelView(Context context) {
        this(context, null);
    }

    public ColorWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.wheelPoints = EmptyList.INSTANCE;
        this.selectedIndex = -1;
        this.brightness = 1.0F;
        this.alpha = 255;
        this.wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.checkerPaint = KeyboardUtils.checkerboardPaint(26);
        this.clipPath = new Path();
    }

    public final e90 getOnPick$app() {
        return this.onPick;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        List points = this.wheelPoints;
        ColorPoint selectedPoint = (ColorPoint)CollectionUtils.getOrNull(this.selectedIndex, points);
        // Here the indicator size is derived from the width, not from the ring layout used in
        // onSizeChanged.
        float trackRadius = (float)this.getWidth() / 1.025F;
        float dotRadius = trackRadius / 12 / 2.0F;
        canvas.save();
        // Dots are clipped out in a circle 1.5 times the indicator radius around the selected dot,
        // which leaves a gap around the indicator.
        if (selectedPoint != null) {
            this.clipPath.rewind();
            this.clipPath.addCircle(selectedPoint.x, selectedPoint.y, dotRadius * 1.5F, Path.Direction.CW);
            canvas.clipOutPath(this.clipPath);
        }

        Iterator iterator = this.wheelPoints.iterator();

        while(iterator.hasNext()) {
            ColorPoint point = (ColorPoint)iterator.next();
            // Every dot is colored with the view-wide brightness and alpha, so a change of
            // lightness or alpha recolors the whole wheel.
            int color = IndexMath.blend(point.hue, point.saturation, this.brightness, this.alpha);
            this.wheelPaint.setColor(color);
            canvas.drawCircle(point.x, point.y, point.radius, this.wheelPaint);
        }

        canvas.restore();
        if (selectedPoint != null) {
            float selectedX = selectedPoint.x;
            float selectedY = selectedPoint.y;
            int fillColor = this.indicatorColor;
            this.indicatorPaint.setColor(fillColor);
            // The checkerboard goes down first, so a translucent indicator color shows it through.
            canvas.drawCircle(selectedX, selectedY, dotRadius, this.checkerPaint);
            canvas.drawCircle(selectedX, selectedY, dotRadius, this.indicatorPaint);
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Mode 0 is MeasureSpec.UNSPECIFIED, which gives no usable size, so it becomes null;
        // AT_MOST and EXACTLY both supply their size.
        Integer widthSpec = View.MeasureSpec.getMode(widthMeasureSpec) == 0 ? null : View.MeasureSpec.getSize(widthMeasureSpec);
        Integer heightSpec = View.MeasureSpec.getMode(heightMeasureSpec) == 0 ? null : View.MeasureSpec.getSize(heightMeasureSpec);
        int preferredSize;
        // With no bound, the wheel asks for 280 dp; with one bound, it takes that bound; with two,
        // it takes the smaller. The result is capped at 360 dp, so at density 2 a 1000 px width
        // alone becomes 720 px.
        if (widthSpec == null && heightSpec == null) {
            preferredSize = (int)(280.0F * this.getResources().getDisplayMetrics().density);
        } else if (widthSpec == null) {
            assert heightSpec != null;

            preferredSize = heightSpec;
        } else if (heightSpec == null) {
            preferredSize = widthSpec;
        } else {
            preferredSize = Math.min(widthSpec, heightSpec);
        }

        int maxSize = (int)(360.0F * this.getResources().getDisplayMetrics().density);
        int measuredSize = preferredSize > maxSize ? maxSize : preferredSize;
        // Width and height are always equal, so the wheel is square.
        this.setMeasuredDimension(measuredSize, measuredSize);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        int size = Math.min(w, h);
        List newPoints;
        if (size <= 0) {
            newPoints = EmptyList.INSTANCE;
        } else {
            float center = (float)size / 2.0F;
            // Example: size 240 gives center 120, trackRadius 120 - 1.5375 - 10 = 108.4625, and
            // dotRadius about 4.93.
            float trackRadius = center - 1.5375F - center / (float)12;
            float dotRadius = trackRadius / 11.0F / 2.0F;
            ArrayList points = new ArrayList();

            // Twelve rings of dots; every other ring is rotated by half a step.
            for(int row = 0; row < 12; ++row) {
                float radiusFactor = (float)row / 11.0F;
                float baseRadius = trackRadius * radiusFactor;
                // Rings below row 6 get smaller dots and rings above get larger ones, with a floor
                // of 3.0375; row 0 keeps the base size.
                float variableFactor = row == 0 ? 0.0F : ((float)row - 6.0F) / 12.0F;
                float dotRadiusVariable = variableFactor * (1.2F * dotRadius) + dotRadius;
                dotRadiusVariable = Math.max(3.0375F, dotRadiusVariable);
                float ratio = dotRadiusVariable / baseRadius;
                int dotCount;
                // Row 0 has baseRadius 0, so its ratio is infinite and it gets a single dot at the
                // center.
                if (ratio <= 1.0F) {
                    double angle = Math.asin(ratio);
                    // The count is a constant divided by the angle, rounded and at least 1. In the
                    // example, the outer row has a ratio of about 0.068 and gives 45, which the
                    // cap below cuts to 24.
                    dotCount = Math.max(1, (int)(3.0630528372500483D / angle + 0.5D));
                } else {
                    dotCount = 1;
                }

                dotCount = Math.min(dotCount, 24);

                for(int i = 0; i < dotCount; ++i) {
                    // Even-numbered rows add half an angular step. The hue is this angle in
                    // degrees, so around each ring it runs from 0 up to below 360.
                    double phi = 6.283185307179586D * (double)i / (double)dotCount + Math.PI / (double)dotCount * (double)((row + 1) % 2);
                    float x = center + (float)(Math.cos(phi) * baseRadius);
                    float y = center + (float)(Math.sin(phi) * baseRadius);
                    float hue = (float)(phi * 180.0D / Math.PI);
                    // The drawn radius is the computed size minus 1.5375, and row / 11 is passed
                    // after the hue, from 0 at the center to 1 on the outer ring.
                    points.add(new ColorPoint(x, y, dotRadiusVariable - 1.5375F, hue, radiusFactor));
                }
            }

            newPoints = points;
        }

        this.wheelPoints = newPoints;
        // The selection is looked up again in the new layout with the stored hue and saturation,
        // so it survives a resize.
        this.selectedIndex = ObjectUtils.nearestIndex(this.wheelPoints, this.hue, this.saturation);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch(event.getActionMasked()) {
            default:
                break;
            case 0:
            case 2:
                if (event.getActionMasked() == 0) {
                    // Ignore presses outside the wheel.
                    float center = (float)this.getWidth() / 2.0F;
                    // A press farther from the center than half the width is refused with false,
                    // so the rest of that gesture is not delivered here.
                    if ((float)Math.hypot((double)(event.getX() - center), (double)(event.getY() - center)) > center) {
                        return false;
                    }

                    ViewParent parent = this.getParent();
                    if (parent != null) {
                        // For a press inside the wheel, the parent is told not to intercept, so a
                        // drag keeps picking colors.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }

                // A linear scan finds the dot with the smallest squared distance to the touch. The
                // strict comparison keeps the earlier dot on ties, and an empty list leaves the
                // index at -1, so nothing is picked.
                int nearestIndex = -1;
                float nearestDistance = Float.MAX_VALUE;
                List points = this.wheelPoints;
                int nextIndex = 0;
                Iterator iterator = points.iterator();

                while(true) {
                    while(true) {
                        if (!iterator.hasNext()) {
                            ColorPoint nearestPoint = (ColorPoint)CollectionUtils.getOrNull(nearestIndex, points);
                            if (nearestPoint != null) {
                                float nearestSaturation = nearestPoint.saturation;
                                float nearestHue = nearestPoint.hue;
                                // There is no callback when the nearest dot already matches the
                                // stored hue and saturation, so a listener that feeds picks back
                                // through setColor$app is not called again for the same dot.
                                if (nearestHue == this.hue && nearestSaturation == this.saturation) {
                                    return true;
                                }

                                e90 listener = this.onPick;
                                if (listener != null) {
                                    listener.h(nearestHue, nearestSaturation);
                                }
                            }

                            return true;
                        }

                        Object item = iterator.next();
                        int index = nextIndex++;
                        // The index counter turns negative only after Integer.MAX_VALUE items, and
                        // that case is passed to Lists.throwIndexOverflow.
                        if (index < 0) {
                            Lists.throwIndexOverflow();
                        }

                        ColorPoint point = (ColorPoint)item;
                        float dx = point.x - event.getX();
                        float dy = point.y - event.getY();
                        float distance = dx * dx + dy * dy;
                        int isCloser = distance < nearestDistance ? 1 : 0;
                        if (isCloser != 0) {
                            nearestIndex = index;
                            nearestDistance = distance;
                        }
                    }
                }
            case 1:
        }

        // ACTION_UP and other actions are accepted with true and change nothing.
        return true;
    }

    public final void setColor$app(ColorModel color) {
        this.hue = color.hue;
        this.saturation = color.saturation;
        // The model's lightness becomes the brightness shared by every dot in onDraw.
        this.brightness = color.lightness;
        this.alpha = color.alpha;
        this.indicatorColor = color.toArgb();
        this.selectedIndex = ObjectUtils.nearestIndex(this.wheelPoints, this.hue, this.saturation);
        this.invalidate();
    }

    public final void setOnPick$app(e90 onPick) {
        this.onPick = onPick;
    }
}
