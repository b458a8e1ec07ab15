package com.jp.adblock.obfuscated;

/**
 * Delayed step of a fullscreen video layout, picked by kind. Kind 0 (posted by
 * PlaybackEventHandler while the page still reports "pending") asks the layout to query the video
 * again, as attempt number step + 1.
 */
public final class SeekRunnable implements Runnable {
    public final Object layout;
    public final int step;
    public final int kind;

    public SeekRunnable(Object layout, int step, int kind) {
        this.layout = layout;
        this.step = step;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((Prober) layout).probeVideo(step + 1);
                return;
            default:
                throw new IllegalStateException("Unknown SeekRunnable kind " + kind);
        }
    }

    /** Re-runs the video query; its result goes to a PlaybackEventHandler built with attempt. */
    public interface Prober {
        void probeVideo(int attempt);
    }
}
