package com.jp.adblock.obfuscated;

import android.widget.SeekBar;

import com.jp.commons.view.SteppedSeekBar;

/**
 * The inner SeekBar's listener of a SteppedSeekBar (kind 3): moves by the user are snapped to the
 * bar's step (counted from min), the step buttons are refreshed, and every event is passed on to
 * the listener set with setOnSeekBarChangeListener unless changes are suppressed.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SteppedSeekBar bar;
    public final int kind;

    public SeekBarListener(SteppedSeekBar bar, byte kind) {
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SteppedSeekBar bar = this.bar;
        int step = bar.step;
        if (fromUser && step > 1) {
            int min = seekBar.getMin();
            int snapped = min + Math.round((progress - min) / (float) step) * step;
            snapped = Math.max(min, Math.min(seekBar.getMax(), snapped));
            if (snapped != progress) {
                // Setting the snapped value calls back here with fromUser false.
                seekBar.setProgress(snapped);
                return;
            }
        }
        bar.updateButtonStates();
        SeekBar.OnSeekBarChangeListener listener = bar.seekBarChangeListener;
        if (listener != null && !bar.suppressChanges) {
            listener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        SeekBar.OnSeekBarChangeListener listener = bar.seekBarChangeListener;
        if (listener != null) {
            listener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        SeekBar.OnSeekBarChangeListener listener = bar.seekBarChangeListener;
        if (listener != null) {
            listener.onStopTrackingTouch(seekBar);
        }
    }
}
