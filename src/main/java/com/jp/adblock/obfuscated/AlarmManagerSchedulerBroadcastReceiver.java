package com.jp.adblock.obfuscated;

/**
 * Alarm wake-up of the event upload scheduler. Its wake-up job has nothing to run by itself:
 * DeferredActionRunnable action 0 only touches this marker, and the upload work is started by the
 * scheduler that set the alarm.
 */
public final class AlarmManagerSchedulerBroadcastReceiver {
    /** Request code of the scheduler's alarm. */
    public static final int a = 0;

    private AlarmManagerSchedulerBroadcastReceiver() {
    }
}
