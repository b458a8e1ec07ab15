/*
 * Smooth scroller whose overrides switch on mode, casting target to the type that mode expects and
 * either computing a value themselves or deferring to the superclass. Modes 0 and 1 derive snap
 * distances in b and c from their carousel managers, and mode 1 also takes its direction vector in
 * f from its manager. Mode 2 caps e, sets d from screen density and fills the action in h from the
 * target's distance pair. Values outside 0 to 2 always use the superclass.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.oh.bro.CarouselLayoutManager.CarouselLayoutManager;

public final class CarouselSmoothScroller extends androidx.recyclerview.widget.e {

    /**
     * Its runtime type must match mode, because each mode branch casts it without checking and a
     * mismatch throws ClassCastException.
     */
    public final Object target;
    // 0: app CarouselLayoutManager, 1: Material CarouselLayoutManager, 2: b61 snap helper
    public final int mode;
    private static final int MAX_SCROLL_PER_INCH = 100;
    public CarouselSmoothScroller(Object target, Context context, int mode) {
        super(context);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public int b(View targetView, int snapPref) {
        switch (mode) {
            case 0: {
                CarouselLayoutManager manager = (CarouselLayoutManager) this.target;
                if (manager.canScrollHorizontally()) {
                    // Scales the offset factor of the view's position by itemSize and rounds it,
                    // e.g. factor 1.5 with itemSize 200 gives 300; managers that cannot scroll
                    // horizontally get 0.
                    return Math.round(
                            manager.getOffsetFactor(manager.getPosition(targetView)) * manager.itemSize);
                }
                return 0;
            }
            case 1: {
                com.google.android.material.carousel.CarouselLayoutManager manager =
                        (com.google.android.material.carousel.CarouselLayoutManager) this.target;
                // b gives a distance only when X0() is true and c only when it is false, so in
                // mode 1 at most one axis is nonzero, and both are 0 while u is null.
                if (manager.u == null || !manager.X0()) {
                    return 0;
                }
                int position = androidx.recyclerview.widget.i.M(targetView);
                float offset = manager.U0(position, manager.T0(position));
                // The int cast truncates toward zero, e.g. p 100 minus offset 40.6 gives 59.
                return (int) (manager.p - offset);
            }
            default:
                return super.b(targetView, snapPref);
        }
    }

    @Override
    public int c(View targetView, int snapPref) {
        switch (mode) {
            case 0:
                ((CarouselLayoutManager) target).getChildCount();
                // Mode 0 reports a distance only through b, never through c.
                return 0;
            case 1:
                com.google.android.material.carousel.CarouselLayoutManager manager =
                        (com.google.android.material.carousel.CarouselLayoutManager) target;
                if (manager.u == null || manager.X0()) {
                    return 0;
                }
                int position = androidx.recyclerview.widget.i.M(targetView);
                float offset = manager.U0(position, manager.T0(position));
                return (int) (manager.p - offset);
            default:
            case 2:
                return super.c(targetView, snapPref);
        }
    }

    @Override
    public PointF f(int targetPosition) {
        switch (mode) {
            case 0:
                break;
            case 1:
                return ((com.google.android.material.carousel.CarouselLayoutManager) target).a(targetPosition);
        }
        return super.f(targetPosition);
    }

    @Override
    public int e(int dx) {
        switch (mode) {
            case 2:
                return Math.min(MAX_SCROLL_PER_INCH, super.e(dx));
            default:
                return super.e(dx);
        }
    }

    @Override
    public void h(View targetView, androidx.recyclerview.widget.l
            action) {
        switch (mode) {
            case 2:
                final b61 rvp = (b61) target;
                int[] snapDistances =
                        rvp.b(rvp.a.getLayoutManager(), targetView);
                int dx = snapDistances[0];
                int dy = snapDistances[1];
                // Takes e of the larger absolute distance, divides by .3356 and rounds up; since e
                // is capped at 100 in mode 2, duration is at most ceil(100 / .3356) = 298.
                final int duration = (int) Math.ceil(e(Math.max(Math.abs(dx), Math.abs(dy))) / .3356);
                // With a duration of 0 or less the action is left unchanged.
                if (duration > 0) {
                    action.a = dx;
                    action.b = dy;
                    action.c_2 = duration;
                    action.e = j;
                    action.f = true;
                }
                break;
            default:
                super.h(targetView, action);
        }
    }

    @Override
    public float d(DisplayMetrics displayMetrics) {
        switch (mode) {
            case 2:
                // Returns 100 divided by densityDpi, e.g. 0.625 at 160 dpi.
                return 100f / (float) displayMetrics.densityDpi;
            default:
                return super.d(displayMetrics);
        }
    }

}
