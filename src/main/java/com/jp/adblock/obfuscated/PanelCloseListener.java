package com.jp.adblock.obfuscated;

import android.view.View;

/**
 * Close button of an overlay panel. kind 11 is the page-info panel's close text: the user closed
 * the panel, so it is dismissed as a user action (its dismiss listener is told).
 */
public final class PanelCloseListener implements View.OnClickListener {
    public final OverlayPanel panel;
    public final int kind;

    public PanelCloseListener(OverlayPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                this.panel.dismiss(true);
                return;
        }
    }
}
