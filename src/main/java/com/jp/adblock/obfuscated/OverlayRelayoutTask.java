package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jp.commons.MyScreen;
import com.oh.bro.activity.MainActivity;

/**
 * Lays a shown overlay panel out again after the main screen's layout changed (a rotation or a
 * window resize): the content gets the width and gravity that showing it would give now (see
 * UiTask kind 2), and an anchored panel is positioned again.
 */
public final class OverlayRelayoutTask implements Runnable {
    public final OverlayPanel panel;

    public OverlayRelayoutTask(OverlayPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        OverlayPanel panel = this.panel;
        if (panel.dismissed) {
            return;
        }
        MainActivity activity = panel.activity;
        View contentView = panel.contentView;
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            // -7200 marks a width that was not set explicitly.
            params.width = panel.dialogWidth == -7200 ? MyScreen.getBestDialogWidth(activity) : panel.dialogWidth;
            if (panel.transitionHandle == null) {
                View toolbarContainer = activity.bottomBar;
                // 81 is bottom and centre-horizontal, as when the panel was shown.
                params.gravity = IndexMath.isTablet(toolbarContainer.getContext()) ? 81
                        : ((FrameLayout.LayoutParams) toolbarContainer.getLayoutParams()).gravity;
            }
            contentView.setLayoutParams(params);
        }
        if (panel.transitionHandle != null) {
            panel.positionContent();
        }
    }
}
