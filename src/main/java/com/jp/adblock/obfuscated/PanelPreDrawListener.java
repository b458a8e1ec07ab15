package com.jp.adblock.obfuscated;

import android.view.ViewTreeObserver;

import com.oh.bro.view.bottombar.PageToolPanel;

/**
 * Keeps a page tool panel following the toolbar's offset before each frame is drawn.
 */
public final class PanelPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final PageToolPanel panel;

    public PanelPreDrawListener(PageToolPanel panel, byte unused) {
        this.panel = panel;
    }

    @Override
    public final boolean onPreDraw() {
        panel.updateToolbarOffset();
        return true;
    }
}
