/*
 * Copies a platform BackEvent's touch position, progress, swipe edge and, from API 36 on, frame
 * time into immutable public fields, so they can be read without keeping the BackEvent.
 */
package com.jp.adblock.obfuscated;

import android.os.Build;
import android.window.BackEvent;

public final class BackGestureEvent {
    public final float progress;
    public final long frameTimeMillis;
    public final float touchX;
    public final float touchY;
    public final int swipeEdge;

    public BackGestureEvent(BackEvent backEvent) {
        // getClass throws NullPointerException for a null event before any getter runs.
        backEvent.getClass();
        float touchX = backEvent.getTouchX();
        float touchY = backEvent.getTouchY();
        float progress = backEvent.getProgress();
        int swipeEdge = backEvent.getSwipeEdge();
        int sdkInt = Build.VERSION.SDK_INT;

        // Frame time is only reported from API 36 on.
        long frameTime = sdkInt >= 36 ? backEvent.getFrameTimeMillis() : 0L;


        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
        this.frameTimeMillis = frameTime;
    }

    @Override
    public final String toString() {
        // Lists every copied field by name, which is useful when logging gesture progress.
        return "BackEventCompat(touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + ", frameTimeMillis=" + this.frameTimeMillis + ")";
    }
}
