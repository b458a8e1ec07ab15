package com.jp.adblock.obfuscated;

import android.animation.ValueAnimator;

/**
 * Copies a changed system animation duration scale into the watcher's frame scheduler.
 */
public final class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
    public final ScaleWatcher watcher;

    public DurationScaleListener(ScaleWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onChanged(float scale) {
        watcher.owner.durationScale = scale;
    }
}
