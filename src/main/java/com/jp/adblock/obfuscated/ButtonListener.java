package com.jp.adblock.obfuscated;

import android.view.View;
import android.widget.EditText;

/**
 * Buttons of the expanded address editor, picked by kind: 0 clears the text being edited, 1 closes
 * the editor and leaves the address bar as it was, 2 puts the edited text into the address bar.
 */
public final class ButtonListener implements View.OnClickListener {
    public final AddressBarController controller;
    public final OverlayPanel panel;
    public final int kind;

    public ButtonListener(AddressBarController controller, OverlayPanel panel, int kind) {
        this.controller = controller;
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                EditText edit = controller.currentEdit;
                if (controller.currentItem == panel && edit != null) {
                    edit.setText(null);
                }
                return;
            }
            case 1:
                controller.releaseCurrent(panel, false);
                return;
            case 2:
                if (controller.currentItem == panel) {
                    controller.confirmInput();
                } else {
                    controller.releaseCurrent(panel, false);
                }
                return;
            default:
                throw new IllegalStateException("ButtonListener kind " + kind);
        }
    }
}
