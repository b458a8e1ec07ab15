package com.jp.adblock.obfuscated;

/**
 * All three callbacks default to no-ops, so implementers override only the ones they need.
 */
public interface OverlayContract extends LifecycleListener {
    default void onCreate(LifecycleHost owner) {
    }

    default void onStop(LifecycleHost owner) {
    }

    default void onDestroy(LifecycleHost owner) {
    }
}
