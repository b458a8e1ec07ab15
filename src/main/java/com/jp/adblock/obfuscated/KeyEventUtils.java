package com.jp.adblock.obfuscated;

import android.view.KeyEvent;

/**
 * Editor-action checks.
 */
public final class KeyEventUtils {

    private KeyEventUtils() {
    }

    /**
     * True for the IME actions that submit (done, go, search, send), and for a hardware Enter key
     * press, which arrives with IME_NULL and a key-down event.
     */
    public static boolean isEnterAction(int actionId, KeyEvent event) {
        return UiUtils.isEditorActionDone(actionId, event);
    }
}
