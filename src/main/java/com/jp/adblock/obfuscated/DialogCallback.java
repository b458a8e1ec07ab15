package com.jp.adblock.obfuscated;

public interface DialogCallback {
    /**
     * Receives the OverlayPanel once the dialog is ready.
     */
    void onDialogReady(OverlayPanel panel);
}
