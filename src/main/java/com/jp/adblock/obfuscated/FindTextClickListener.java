package com.jp.adblock.obfuscated;

import android.view.View;
import android.widget.ImageButton;

/**
 * Each click disables the button and asks BrowserMenuController.findText to act on the panel.
 */
public final class FindTextClickListener implements View.OnClickListener {

    public final int kind;

    public final ImageButton button;

    public final OverlayPanel panel;

    public FindTextClickListener(final BrowserMenuController dialog, final ImageButton button, final String preferenceKey, final String labelText, final OverlayPanel panel, final int kind) {
        this.kind = kind;
        this.button = button;
        this.panel = panel;
    }

    /**
     * {@inheritDoc}
     *
     * Implementation of View.OnClickListener.
     */
    @Override
    public final void onClick(final View view) {

        // Make sure the button can't be clicked more than once
        switch (this.kind) {
            // Every kind takes the same path: disable the button, then call findText on the panel.
            case 0:
                // Disabled before findText runs, and nothing here turns it back on.
                this.button.setEnabled(false);
                BrowserMenuController.findText(this.panel);
                break;
            default:
                this.button.setEnabled(false);
                BrowserMenuController.findText(this.panel);
                break;
        }
    }
}
