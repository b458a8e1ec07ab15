package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.ViewGroup;

import com.oh.bro.view.dialog.mySnackBar.SnackBar;

/**
 * The show step of a snack bar (kind 4), posted by SnackBar.show: a bar already in parent is
 * dismissed as if the user had closed it, the new bar is added (growing in when animate is set)
 * and its automatic hide is scheduled.
 */
public final class SnackBarShowTask implements Runnable {
    public static final long HIDE_DELAY_MS = 3000L;

    public final SnackBar bar;
    public final ViewGroup parent;
    public final boolean animate;
    public final int kind;

    public SnackBarShowTask(SnackBar bar, ViewGroup parent, boolean animate, int kind) {
        this.bar = bar;
        this.parent = parent;
        this.animate = animate;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SnackBar bar = this.bar;
        ViewGroup parent = this.parent;
        if (bar.dismissed) {
            return;
        }
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child instanceof SnackBar && child != bar) {
                ((SnackBar) child).dismiss(true);
            }
        }
        if (bar.getParent() == null) {
            parent.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (animate) {
            bar.setScaleY(0.0f);
            bar.setAlpha(0.0f);
            bar.animate().scaleY(1.0f).alpha(1.0f).setDuration(200L);
        }
        bar.postDelayed(bar.hideRunnable, HIDE_DELAY_MS);
    }
}
