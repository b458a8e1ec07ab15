package com.jp.adblock.obfuscated;

/**
 * Steers one page capture of the page image sheet (see ScrollCapture.captureScrollingPage).
 * running is true while the page scrolls by itself; a touch on the page turns it off, and the
 * user's drags then arrive in pendingDelta, which the capture consumes each frame. stopRequested
 * ends the capture at the next frame. forward and once record how the capture was started: by
 * the next-part button, or once by the countdown.
 */
public final class FrameAnimator {
    public volatile boolean running = true;
    public volatile float pendingDelta;
    public volatile boolean stopRequested;
    public boolean forward;
    public boolean once;

    public FrameAnimator() {
    }
}
