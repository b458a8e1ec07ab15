/*
 * Lifecycle observer whose onCreate, onStop and onDestroy hooks default to doing nothing, so
 * implementers override only the ones they need.
 */
package com.jp.adblock.obfuscated;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface OverlayContract extends LifecycleObserver {
    default void onCreate(LifecycleOwner owner) {
    }

    default void onStop(LifecycleOwner owner) {
    }

    default void onDestroy(LifecycleOwner owner) {
    }
}
