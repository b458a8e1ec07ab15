package com.jp.adblock.obfuscated;

import android.animation.ValueAnimator;

import com.oh.bro.downloads.DownloadProgressRing;

/**
 * Frame updates of a spinning ring. Kind 2: the download progress ring turns its arc to the
 * animated angle.
 */
public final class RingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public RingUpdateListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 2: {
                DownloadProgressRing view = (DownloadProgressRing) target;
                view.angle = (Float) animation.getAnimatedValue();
                view.invalidate();
                return;
            }
            default:
                throw new IllegalStateException("RingUpdateListener kind " + kind);
        }
    }
}
