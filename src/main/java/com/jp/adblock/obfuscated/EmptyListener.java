/*
 * A Glide LifecycleListener whose start, stop and destroy callbacks do nothing, so a listener can
 * be supplied without reacting to lifecycle events.
 */
package com.jp.adblock.obfuscated;

import com.bumptech.glide.manager.LifecycleListener;

public final class EmptyListener implements LifecycleListener {
    public final void onStart() {
    }

    public final void onStop() {
    }

    public final void onDestroy() {
    }
}
