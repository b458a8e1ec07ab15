package com.jp.adblock.obfuscated;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executors for image-request callbacks, chosen by kind: 1 posts to the main thread, 2 runs the
 * command at once on the calling thread.
 */
public final class RequestPriority implements Executor {
    private static volatile Handler mainHandler;
    public final int kind;

    public RequestPriority(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        switch (kind) {
            case 1:
                Handler handler = mainHandler;
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                    mainHandler = handler;
                }
                handler.post(command);
                return;
            default:
                command.run();
                return;
        }
    }
}
