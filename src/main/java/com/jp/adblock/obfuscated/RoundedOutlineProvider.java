/*
 * Outline provider that rounds the outline of a MotionLabel, sized from the label rather than from
 * the passed view. Mode 0 uses the label's round percent, and any other mode uses its fixed round
 * radius.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.MotionLabel;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final MotionLabel label;
    public final int mode;

    public RoundedOutlineProvider(MotionLabel motionLabel, int mode) {
        this.mode = mode;
        this.label = motionLabel;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (this.mode) {
            case 0:
                int width = this.label.getWidth();
                int height = this.label.getHeight();
                // The radius is roundPercent times half the shorter side. For example, 200×100
                // with percent 1.0 gives 50, a full pill shape, and 0.5 gives 25.
                outline.setRoundRect(0, 0, width, height, Math.min(width, height) * this.label.getRoundPercent() / 2.0F);
                return;
            default:
                outline.setRoundRect(0, 0, this.label.getWidth(), this.label.getHeight(), this.label.getRound());
                return;
        }
    }
}
