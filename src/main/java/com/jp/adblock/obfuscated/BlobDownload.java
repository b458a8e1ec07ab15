package com.jp.adblock.obfuscated;

import java.io.OutputStream;
import java.util.function.Consumer;

/**
 * A blob download in progress: the page sends the file's bytes in chunks that go to stream.
 * onComplete runs once it is finished, onError (with a message) when it fails. origin is set
 * for downloads driven by web messages from that origin; lastActivity is when the last chunk was
 * written, so stalled downloads can be failed.
 */
public final class BlobDownload {
    public final OutputStream stream;
    public final BrowserTab tab;
    public final Runnable onComplete;
    public final Consumer<String> onError;
    public String origin;
    public volatile long lastActivity = System.currentTimeMillis();

    public BlobDownload(OutputStream stream, BrowserTab tab, Runnable onComplete, Consumer onError) {
        this.stream = stream;
        this.tab = tab;
        this.onComplete = onComplete;
        this.onError = onError;
    }
}
