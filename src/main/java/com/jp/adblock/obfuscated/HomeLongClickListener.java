package com.jp.adblock.obfuscated;

import android.view.View;

import com.oh.bro.activity.MainActivity;

/**
 * Long presses on the home page header (the spacer and the brand): kind 0 opens the quick guide,
 * unless a guide is already open or the screen is busy.
 */
public final class HomeLongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;
    public final int kind;

    public HomeLongClickListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            default:
                if (DimensUtils.activeQuickGuide != null || !activity.isIdleOnHome(true)) {
                    return false;
                }
                DimensUtils.showQuickGuide(activity, 0);
                return true;
        }
    }
}
