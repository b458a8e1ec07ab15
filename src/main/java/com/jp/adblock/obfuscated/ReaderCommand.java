package com.jp.adblock.obfuscated;

/**
 * The follow-up of a reader-mode switch the user asked for (kind 1 of ReaderModeTask).
 */
public final class ReaderCommand extends ReaderModeTask {
    public ReaderCommand(BrowserTab tab, String url, int kind) {
        super(tab, url, kind);
    }
}
