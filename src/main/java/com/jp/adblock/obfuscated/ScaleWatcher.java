package com.jp.adblock.obfuscated;

import android.animation.ValueAnimator;

/**
 * Follows the system animation duration scale for a frame scheduler (API 33+). listener is set
 * while registered; unregister drops it.
 */
public final class ScaleWatcher {
    public final FrameScheduler owner;
    public ValueAnimator.DurationScaleChangeListener listener;

    public ScaleWatcher(FrameScheduler owner) {
        this.owner = owner;
    }

    public boolean unregister() {
        if (listener == null) {
            return false;
        }
        boolean removed = ValueAnimator.unregisterDurationScaleChangeListener(listener);
        listener = null;
        return removed;
    }
}
