package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps a view's height between a minimum and a maximum (in px; 0 means no limit) on every
 * layout. Once it grew past the maximum it is held there; it is let go back to its own height
 * when its content fits again.
 */
public final class LayoutSizeListener implements View.OnLayoutChangeListener {
    public final int maxHeight;
    public final int minHeight;

    public LayoutSizeListener(int maxHeight, int minHeight) {
        this.maxHeight = maxHeight;
        this.minHeight = minHeight;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        int height = bottom - top;
        int wanted = params.height;
        if (maxHeight > 0 && height > maxHeight) {
            wanted = maxHeight;
        } else if (minHeight > 0 && height < minHeight) {
            wanted = minHeight;
        } else if ((maxHeight > 0 && params.height == maxHeight) || (minHeight > 0 && params.height == minHeight)) {
            // Held at a limit: measure the content again to see whether it still needs it.
            view.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int natural = view.getMeasuredHeight();
            if ((maxHeight <= 0 || natural <= maxHeight) && (minHeight <= 0 || natural >= minHeight)) {
                wanted = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
        if (wanted != params.height) {
            params.height = wanted;
            // A new layout must not be requested from inside this one.
            view.post(() -> view.setLayoutParams(params));
        }
    }
}
