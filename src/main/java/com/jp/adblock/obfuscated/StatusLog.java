package com.jp.adblock.obfuscated;

import android.util.Log;

/**
 * Log of a client connection's status changes, written to the system log under its tag.
 */
public final class StatusLog {
    public final String tag;

    public StatusLog(String tag) {
        this.tag = tag;
    }

    public void write(String message) {
        Log.i(tag, message);
    }
}
