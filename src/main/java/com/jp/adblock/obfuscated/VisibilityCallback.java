package com.jp.adblock.obfuscated;

/** Told when an address-bar edit text is shown or hidden (View.VISIBLE, INVISIBLE or GONE). */
public interface VisibilityCallback {
    void onVisibilityChanged(int visibility);
}
