package com.jp.adblock.obfuscated;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executors, chosen by kind. 7: runs the command on the main thread (the target is the adapter
 * whose results are delivered there). 11: runs it on the target executor.
 */
public final class AppCompatHelper implements Executor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public final int kind;
    public final Object target;

    public AppCompatHelper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable command) {
        switch (kind) {
            case 7:
                MAIN.post(command);
                return;
            default:
                ((Executor) target).execute(command);
        }
    }
}
