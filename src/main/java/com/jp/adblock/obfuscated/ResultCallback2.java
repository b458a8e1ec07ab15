package com.jp.adblock.obfuscated;

/**
 * Told when an operation fails; shouldRetry decides whether the operation is tried again.
 */
public abstract class ResultCallback2 {
    public abstract boolean shouldRetry();

    public abstract void onFailure(Throwable error);
}
