package com.jp.adblock.obfuscated;

import android.widget.SeekBar;

import com.jp.commons.view.SteppedSeekBar;

/**
 * Start (kind 0) and end (kind 1) of a held step button on a SteppedSeekBar: the bar's listener
 * sees them as the start and stop of a tracking touch, as when the thumb is dragged.
 */
public final class RepeatTouchListener implements Runnable {
    public final SteppedSeekBar bar;
    public final int kind;

    public RepeatTouchListener(SteppedSeekBar bar, byte kind) {
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SeekBar.OnSeekBarChangeListener listener = bar.seekBarChangeListener;
        if (listener == null) {
            return;
        }
        if (kind == 0) {
            listener.onStartTrackingTouch(bar.seekBar);
        } else {
            listener.onStopTrackingTouch(bar.seekBar);
        }
    }
}
