package com.jp.adblock.obfuscated;

import android.view.View;

import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.WindowInsetsCompat;

import com.oh.bro.activity.MainActivity;

/**
 * Layout work posted after a window insets pass (kind 0): the main content frame is padded on
 * its left and right by the system bars and the display cutout, whichever reaches further in,
 * and the view that received the insets is laid out again. Top and bottom are left to the
 * toolbar layout, which reads them from MainActivity.topInset and bottomInset.
 */
public final class InsetsRunnable implements Runnable {
    public final MainActivity activity;
    public final View frame;
    public final View view;
    public final EdgeInsets edgeInsets;
    public final DisplayCutoutCompat cutout;
    public final WindowInsetsCompat insets;
    public final int kind;

    public InsetsRunnable(MainActivity activity, View frame, View view, EdgeInsets edgeInsets,
            DisplayCutoutCompat cutout, WindowInsetsCompat insets, int kind) {
        this.activity = activity;
        this.frame = frame;
        this.view = view;
        this.edgeInsets = edgeInsets;
        this.cutout = cutout;
        this.insets = insets;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            throw new IllegalStateException("InsetsRunnable kind " + kind);
        }
        if (activity.isFinishing()) {
            return;
        }
        int left = edgeInsets.left;
        int right = edgeInsets.right;
        if (cutout != null) {
            left = Math.max(left, cutout.getSafeInsetLeft());
            right = Math.max(right, cutout.getSafeInsetRight());
        }
        if (frame.getPaddingLeft() != left || frame.getPaddingRight() != right) {
            frame.setPadding(left, frame.getPaddingTop(), right, frame.getPaddingBottom());
        }
        view.requestLayout();
    }
}
