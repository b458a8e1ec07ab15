package com.jp.adblock.obfuscated;

import java.util.List;

/**
 * How a quick guide page highlights its rows in turn: the length of one cycle in seconds, and for
 * each row the window of the cycle, as a Pair of start and end percent, in which it is lit.
 */
public final class RowTimings {
    public final double cycleSeconds;
    /** kotlin.Pair of Numbers per row index; a missing index spans the whole cycle. */
    public final List rowWindows;

    public RowTimings(double cycleSeconds, List rowWindows) {
        rowWindows.getClass();
        this.cycleSeconds = cycleSeconds;
        this.rowWindows = rowWindows;
    }

    @Override
    public final String toString() {
        return "RowTimings(cycleSeconds=" + cycleSeconds + ", rowWindows=" + rowWindows + ")";
    }
}
