package com.jp.adblock.obfuscated;

import java.util.List;

/**
 * Timing of one quick-guide animation (quick_guide/timing.json): the loop length in seconds and,
 * per row, a Pair of start and end as percentages of the loop.
 */
public final class TimingEntry {
    public final double cycleSeconds;
    public final List rowWindows;

    public TimingEntry(double cycleSeconds, List rowWindows) {
        this.cycleSeconds = cycleSeconds;
        this.rowWindows = rowWindows;
    }
}
