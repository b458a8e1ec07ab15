package com.jp.adblock.obfuscated;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard action of the expanded address editor: the edited text goes to the address bar and
 * is loaded, while the panel is still the current one; a stale panel is just closed.
 */
public final class AddressEditorActionListener implements TextView.OnEditorActionListener {
    public final AddressBarController controller;
    public final OverlayPanel panel;

    public AddressEditorActionListener(AddressBarController controller, OverlayPanel panel) {
        this.controller = controller;
        this.panel = panel;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (controller.currentItem == panel) {
            controller.submitText();
        } else {
            controller.releaseCurrent(panel, false);
        }
        return true;
    }
}
