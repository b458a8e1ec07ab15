/*
 * Mapper callback that takes a String result and updates a VideoGestureLayout, returning Unit.
 * Which constructor is used picks the mode. Mode 0 reacts to "ok" by showing the back or forward
 * seek pill, chosen by the sign of direction, and restarting a 600 ms speedResetAction. Mode 1
 * reacts to "video..." strings and "pending": it shows controls once, applies a parsed aspect
 * ratio, clears the PiP orientation, or posts a SeekRunnable after a step delay.
 */
package com.jp.adblock.obfuscated;

import android.util.Rational;
import android.view.View;
import kotlin.Unit;

public final class PlaybackEventHandler implements Mapper {
    public final VideoGestureLayout player;
    /**
     * In mode 0 only its sign matters; in mode 1 it indexes SEEK_STEP_MILLIS and stops scheduling
     * once it reaches 4.
     */
    public final int direction;
    public final int mode;

    /**
     * The two constructors differ only in parameter order; (int, layout) gives mode 0.
     */
    public PlaybackEventHandler(int direction, VideoGestureLayout player) {
        mode = 0;
        this.direction = direction;
        this.player = player;
    }

    public PlaybackEventHandler(VideoGestureLayout player, int direction) {
        mode = 1;
        this.player = player;
        this.direction = direction;
    }

    @Override
    public final Object map(Object obj) {
        Unit onPressed = Unit.INSTANCE;
        int i = this.mode;
        int i2 = this.direction;
        VideoGestureLayout videoGestureLayout = this.player;
        String str = (String) obj;
        switch (i) {
            case 0:
                str.getClass();
                // Any result other than "ok" does nothing in mode 0.
                if (str.equals("ok")) {
                    // A negative direction shows the back pill; zero or positive shows the forward
                    // pill.
                    if (i2 < 0) {
                        View rewindPill = videoGestureLayout.seekBackPill;
                        if (rewindPill != null) {
                            videoGestureLayout.fadeButtons(true);
                            videoGestureLayout.hideIndicators();
                            rewindPill.setVisibility(0);
                            // Removing the callback before posting restarts the 600 ms timer on
                            // repeated presses instead of queuing several resets.
                            DelayedAction delayedAction = videoGestureLayout.speedResetAction;
                            videoGestureLayout.removeCallbacks(delayedAction);
                            videoGestureLayout.postDelayed(delayedAction, 600L);
                        } else {
                            // Reached when the pill view was never set; throw null runs only if
                            // throwUninitialized returns.
                            ObjectUtils.throwUninitialized("seekBackPill");
                            throw null;
                        }
                    } else {
                        View skipPill = videoGestureLayout.seekForwardPill;
                        if (skipPill != null) {
                            videoGestureLayout.fadeButtons(true);
                            videoGestureLayout.hideIndicators();
                            skipPill.setVisibility(0);
                            DelayedAction delayedAction2 = videoGestureLayout.speedResetAction;
                            videoGestureLayout.removeCallbacks(delayedAction2);
                            videoGestureLayout.postDelayed(delayedAction2, 600L);
                        } else {
                            ObjectUtils.throwUninitialized("seekForwardPill");
                            throw null;
                        }
                    }
                }
                return onPressed;
            default:
                str.getClass();
                // The first "video..." event marks the layout active and shows its controls; later
                // ones skip this step.
                boolean isVideoEvent = StringUtils.startsWith(str, "video", false);
                if (isVideoEvent && !videoGestureLayout.active) {
                    videoGestureLayout.active = true;
                    videoGestureLayout.showControls();
                }
                // A "video..." string that parses applies the aspect ratio. A string that is
                // neither "video..." nor "pending" clears orientation with null. Otherwise,
                // meaning "pending" or an unparsable video string, a SeekRunnable is posted after
                // SEEK_STEP_MILLIS[direction], or orientation is cleared when direction is 4 or
                // more.
                if (isVideoEvent && videoGestureLayout.parseAspectRatio(str)) {
                    Rational rational = videoGestureLayout.aspectRatio;
                    rational.getClass();
                    videoGestureLayout.applyPipOrientation(rational);
                } else if (!isVideoEvent && !str.equals("pending")) {
                    videoGestureLayout.applyPipOrientation(null);
                } else {
                    long[] jArr = VideoGestureLayout.SEEK_STEP_MILLIS;
                    if (i2 < 4) {
                        videoGestureLayout.postDelayed(new SeekRunnable(videoGestureLayout, i2, 0), jArr[i2]);
                    } else {
                        videoGestureLayout.applyPipOrientation(null);
                    }
                }
                return onPressed;
        }
    }
}
