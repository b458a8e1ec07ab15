package com.jp.adblock.obfuscated;

/**
 * Lifecycle callbacks that deliberately do nothing.
 */
public final class EmptyListener implements LifecycleCallbacks {
    public final void onStart() {
    }

    public final void onStop() {
    }

    public final void onDestroy() {
    }
}
