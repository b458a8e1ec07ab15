/*
 * Callback interface with three hooks, attached, detached and recycled, each given the View
 * concerned.
 */
package com.jp.adblock.obfuscated;

import android.view.View;

public interface ViewLifecycleListener {
    void onViewAttached(View view);
    void onViewDetached(View view);
    void onViewRecycled(View view);
}
