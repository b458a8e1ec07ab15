package com.jp.adblock.obfuscated;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Keeps a bottom sheet settling toward targetState. settle posts DelayedTask kind 2 on the sheet
 * once per frame; scheduled is true while that post is pending.
 */
public final class SettleTask {
    public final BottomSheetBehavior behavior;
    public final View sheet;
    public int targetState;
    public boolean scheduled;
    private final DelayedTask runner = new DelayedTask(2, this);

    public SettleTask(BottomSheetBehavior behavior, View sheet) {
        this.behavior = behavior;
        this.sheet = sheet;
    }

    public void settle(int state) {
        if (sheet == null) {
            return;
        }
        this.targetState = state;
        if (!scheduled) {
            sheet.postOnAnimation(runner);
            scheduled = true;
        }
    }
}
