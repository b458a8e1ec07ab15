package com.jp.adblock.obfuscated;

/** Where the site notification permission flow stands. */
public enum SessionState {
    /** No permission prompt is open. */
    IDLE,
    /** A prompt for the current batch of requests is open. */
    PROMPTING
}
