package com.jp.adblock.obfuscated;

/**
 * What a background task is handed to report its end (AppTaskHub.Handle): fail records an error
 * (the first one counts), finish ends the task once, and the other two are shorthands.
 */
public interface Completion {
    void fail(Throwable error);

    void finish();

    /** Finishes without an error. */
    void onComplete();

    /** Fails and finishes in one step. */
    void onError(Throwable error);
}
