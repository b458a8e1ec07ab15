package com.jp.adblock.obfuscated;

public final class ResultValue {
    public static ResultValue failure;
    public static ResultValue success;
    public final Throwable throwable;

    static {
        // With the flag set both shared instances stay null, so readers must allow null.
        if (ResultFlags.skipSharedValues) {
            success = null;
            failure = null;
        } else {
            success = new ResultValue(null, false);
            failure = new ResultValue(null, true);
        }
    }

    // The flag only tells the shared instances apart; it is not stored.
    public ResultValue(Throwable cause, boolean flag) {
        this.throwable = cause;
    }
}
