package com.jp.adblock.obfuscated;

import android.view.View;
import android.widget.ScrollView;

/**
 * The open settings panel (BrowserMenuController.createSettingsDialog): its rows scroll inside
 * one ScrollView.
 */
public final class SettingsDialog {
    public final OverlayPanel panel;
    public final ScrollView scrollView;

    public SettingsDialog(OverlayPanel panel, ScrollView scrollView) {
        this.panel = panel;
        this.scrollView = scrollView;
    }

    /** Scrolls to the row with this id and gives it focus; a row the panel lacks changes nothing. */
    public final void focusById(int id) {
        View row = scrollView.findViewById(id);
        if (row == null) {
            return;
        }
        // Posted, so the rows are laid out and their positions known.
        scrollView.post(() -> {
            int top = 0;
            for (View v = row; v != null && v != scrollView; v = (View) v.getParent()) {
                top += v.getTop();
            }
            scrollView.smoothScrollTo(0, top);
            row.setFocusable(true);
            row.requestFocus();
        });
    }
}
