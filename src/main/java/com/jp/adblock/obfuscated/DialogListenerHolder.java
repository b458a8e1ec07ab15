package com.jp.adblock.obfuscated;

/**
 * Listener of a dialog panel (OverlayPanel.dialogListener) that must answer even when the user
 * closes the panel without using its buttons: onCancel runs when the panel is dismissed by the
 * back key or the backdrop.
 */
public interface DialogListenerHolder {
    void onCancel();
}
