package com.jp.adblock.obfuscated;

import android.widget.SeekBar;

import com.jp.commons.view.SteppedSeekBar;

/**
 * One press of a SteppedSeekBar step button (kind 1): moves the progress by direction times the
 * bar's step, within min and max, and reports it to the bar's listener as a change by the user.
 */
public final class StepClickListener implements Runnable {
    public final SteppedSeekBar bar;
    public final int direction;
    public final int kind;

    public StepClickListener(SteppedSeekBar bar, int direction, byte kind) {
        this.bar = bar;
        this.direction = direction;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SteppedSeekBar bar = this.bar;
        SeekBar seekBar = bar.seekBar;
        int target = seekBar.getProgress() + direction * bar.step;
        target = Math.max(seekBar.getMin(), Math.min(seekBar.getMax(), target));
        if (target == seekBar.getProgress()) {
            return;
        }
        // The inner listener forwards this change with fromUser false, so it is kept quiet and
        // reported here as the user's.
        boolean suppressed = bar.suppressChanges;
        bar.suppressChanges = true;
        try {
            bar.setProgress(target);
        } finally {
            bar.suppressChanges = suppressed;
        }
        SeekBar.OnSeekBarChangeListener listener = bar.seekBarChangeListener;
        if (listener != null && !suppressed) {
            listener.onProgressChanged(seekBar, target, true);
        }
    }
}
