/*
 * Dialog-ready callback that shows the soft keyboard for the stored EditText, using the
 * controller's context, once the overlay panel is ready.
 */
package com.jp.adblock.obfuscated;

import android.widget.EditText;

public final class TextFieldUpdater implements DialogCallback {
    public final int kind;
    public final EditText editText;
    public final BrowserMenuController owner;

    public TextFieldUpdater(BrowserMenuController browserMenuController, EditText editText, int i) {
        this.kind = i;
        this.owner = browserMenuController;
        this.editText = editText;
    }

    @Override
    public final void onDialogReady(OverlayPanel overlayPanel) {
        // Kinds 0, 1, 2 and every other value all run the same call, so the kind value does not
        // change what happens.
        switch (this.kind) {
            case 0:
                KeyboardUtils.showKeyboard(this.owner.context, this.editText);
                return;
            case 1:
                KeyboardUtils.showKeyboard(this.owner.context, this.editText);
                return;
            case 2:
                KeyboardUtils.showKeyboard(this.owner.context, this.editText);
                return;
            default:
                KeyboardUtils.showKeyboard(this.owner.context, this.editText);
                return;
        }
    }
}
