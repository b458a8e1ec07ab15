/*
 * Lets a pull past the top of the scroll content dismiss an enclosing DismissibleLayout, after
 * moving this view down. Any scroll disarms dismissal, and the next over-scroll clamped at the top
 * only re-arms it, so it takes one more top over-scroll to dismiss.
 */
package com.oh.brop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.ScrollView;

import com.jp.adblock.obfuscated.DismissibleLayout;

public class AutoDismissScrollView extends ScrollView {
    /**
     * Starts armed, so an over-scroll at the top before any scroll dismisses at once.
     */
    private boolean dismissEnabled = true;

    public AutoDismissScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void dismissParent() {
        ViewParent p = getParent();
        if (!(p instanceof DismissibleLayout)) return;
        DismissibleLayout dialog = (DismissibleLayout) p;
        // Moves this view to the parent's bottom edge over 150 ms and dismisses only when that
        // animation ends.
        animate().y(dialog.getBottom()).setDuration(150).withEndAction(() -> dialog.dismiss());
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (clampedY && scrollY == 0) {
            if (dismissEnabled) {
                dismissParent();
            } else {
                dismissEnabled = true;
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        dismissEnabled = false;
    }
}
