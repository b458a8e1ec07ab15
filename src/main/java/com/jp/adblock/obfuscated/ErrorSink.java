package com.jp.adblock.obfuscated;

/**
 * The end signal of a background task as its helpers see it (AppTaskHub.Handle). All three end the
 * task; report is used on the error path, after the failure has been shown.
 */
public interface ErrorSink {
    void complete();

    void notifyDone();

    void report();
}
