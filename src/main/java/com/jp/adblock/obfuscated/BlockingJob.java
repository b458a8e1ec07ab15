package com.jp.adblock.obfuscated;

import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.EventLoop;

/**
 * The coroutine behind runBlocking: the blocked thread runs eventLoop until this job completes,
 * and completion on another thread unparks it.
 */
public final class BlockingJob extends AbstractCoroutine<Object> {
    public final Thread blockedThread;
    public final EventLoop eventLoop;

    public BlockingJob(CoroutineContext context, Thread blockedThread, EventLoop eventLoop) {
        super(context, true, true);
        this.blockedThread = blockedThread;
        this.eventLoop = eventLoop;
    }

    @Override
    protected boolean isScopedCoroutine() {
        return true;
    }

    @Override
    protected void afterCompletion(Object state) {
        if (Thread.currentThread() != blockedThread) {
            LockSupport.unpark(blockedThread);
        }
    }

    /** The job's raw state: an Incomplete while running. */
    public Object getState() {
        return getState$kotlinx_coroutines_core();
    }

    public void cancelWith(Throwable cause) {
        cancelCoroutine(cause);
    }
}
