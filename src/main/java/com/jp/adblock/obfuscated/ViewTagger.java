package com.jp.adblock.obfuscated;

/**
 * The two view tag keys of a deferred tagging step (DeferredUiTask default kind): the views get
 * the current System.nanoTime under timestampKey, and their tag under clearKey is cleared. A key of
 * -1 turns its step off.
 */
public final class ViewTagger {
    public final int timestampKey;
    public final int clearKey;

    public ViewTagger(int timestampKey, int clearKey) {
        this.timestampKey = timestampKey;
        this.clearKey = clearKey;
    }
}
