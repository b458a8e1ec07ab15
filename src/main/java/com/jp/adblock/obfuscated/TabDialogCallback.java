package com.jp.adblock.obfuscated;

/** Told when the panel showing a popup tab (PopupTab) is closed. */
public interface TabDialogCallback {
    void onDismiss();
}
