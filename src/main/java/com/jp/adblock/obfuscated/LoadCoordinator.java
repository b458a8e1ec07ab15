package com.jp.adblock.obfuscated;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Load bookkeeping: loadState (0 loading, 1 loaded, 2 failed) and the callbacks waiting for it,
 * both guarded by initLock. Callbacks are delivered on mainHandler.
 */
public class LoadCoordinator {
    public static final int LOAD_STATE_LOADING = 0;
    public static final int LOAD_STATE_SUCCEEDED = 1;
    public static final int LOAD_STATE_FAILED = 2;

    public final Object initLock = new ReentrantReadWriteLock();
    public volatile int loadState = LOAD_STATE_LOADING;
    public final ArrayList pendingCallbacks = new ArrayList();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
}
