package com.jp.adblock.obfuscated;

/**
 * Told when a link offered in a panel or snackbar is clicked.
 */
public interface LinkCallback {
    void onLinkClicked();
}
