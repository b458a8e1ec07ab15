package com.jp.adblock.obfuscated;

import androidx.emoji2.text.EmojiCompat;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

/**
 * Emoji content loading: the span factory and glyph checker the loaded metadata is processed
 * with, and the failure path that releases the waiting callbacks (EmojiCompat.InitCallback) with
 * the error.
 */
public class ContentState extends LoadCoordinator {
    public final EmojiCompat.SpanFactory resourceLoader;
    public final EmojiCompat.GlyphChecker dispatcher;

    public ContentState(EmojiCompat.SpanFactory resourceLoader, EmojiCompat.GlyphChecker dispatcher) {
        this.resourceLoader = resourceLoader;
        this.dispatcher = dispatcher;
    }

    /**
     * Marks the load failed and hands the waiting callbacks, with the error, to the main thread.
     * The callbacks are taken under the write lock and posted after it is released.
     */
    public void fail(Throwable throwable) {
        ArrayList list = new ArrayList();
        ReadWriteLock lock = (ReadWriteLock) initLock;
        lock.writeLock().lock();
        try {
            loadState = LOAD_STATE_FAILED;
            list.addAll(pendingCallbacks);
            pendingCallbacks.clear();
        } finally {
            lock.writeLock().unlock();
        }
        mainHandler.post(() -> {
            for (Object callback : list) {
                ((EmojiCompat.InitCallback) callback).onFailed(throwable);
            }
        });
    }
}
