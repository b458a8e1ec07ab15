// Stand-in for the download library that the decompiled app used (no registry here serves it):
// the engine's own thread. Every engine operation is posted here and runs in posting order.
package com.jp.adblock.obfuscated;

import android.os.Handler;
import android.os.HandlerThread;

import kotlin.jvm.functions.Function0;

public final class HandlerWrapper {
    private final HandlerThread thread;
    private final Handler handler;

    public HandlerWrapper(String name) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void post(Function0 task) {
        handler.post(task::invoke);
    }

    public void quit() {
        thread.quitSafely();
    }
}
