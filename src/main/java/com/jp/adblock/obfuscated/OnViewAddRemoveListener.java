package com.jp.adblock.obfuscated;

import android.view.View;

/** Listener for views added to or removed from the bottom bar (MyBottomBar). */
public interface OnViewAddRemoveListener {
    void onViewAdded(View child);

    void onViewRemoved(View child);
}
