// Stand-in for the download library that the decompiled app used (no registry here serves it):
// listener changes run on the engine thread. kind 0 adds the listener, kind 1 removes it.
package com.jp.adblock.obfuscated;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListenerTask implements Function0 {
    public final Object engine;
    public final Object listener;
    public final int kind;

    public ListenerTask(Object engine, Object listener, int kind) {
        this.engine = engine;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        EventUploader fetch = (EventUploader) engine;
        switch (kind) {
            case 0:
                fetch.registerListener((DownloadListener) listener);
                return Unit.INSTANCE;
            case 1:
                fetch.unregisterListener((DownloadListener) listener);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ListenerTask kind " + kind);
        }
    }
}
