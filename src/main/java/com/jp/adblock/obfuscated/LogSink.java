package com.jp.adblock.obfuscated;

import android.util.Log;

/**
 * Billing log sink. primary is the transport made at start-up; failed is set when that failed,
 * and then entries are skipped. Entries go to the system log; nothing is sent off the device.
 */
public final class LogSink {
    public Object primary;
    public boolean failed;

    public void log(Object entry) {
        if (failed) {
            Log.v("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }
        Log.v("BillingLogger", String.valueOf(entry));
    }
}
