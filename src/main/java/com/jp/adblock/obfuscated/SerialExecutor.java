/*
 * Runs submitted tasks one after another on a backing executor. execute wraps each task, queues it
 * under the lock and starts it only when nothing is active. scheduleNext takes the next wrapper,
 * records it as active and hands it on; an empty queue sets active back to null, so the next
 * execute starts a new chain. Mode 0 casts the backing executor to RequestPriority and uses
 * PostTask wrappers, and mode 1 takes any Executor and uses DeferredUiTask wrappers.
 */
package com.jp.adblock.obfuscated;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    /**
     * Null when idle; written only under lock by scheduleNext.
     */
    public Runnable active;
    public final Executor executor;
    public final int mode;
    public final Object lock;
    public final ArrayDeque<Runnable> tasks;

    public SerialExecutor(RequestPriority requestPriority) {
        this.mode = 0;
        this.lock = new Object();
        this.tasks = new ArrayDeque<>();
        this.executor = requestPriority;
    }

    public SerialExecutor(Executor executor) {
        this.mode = 1;
        this.executor = executor;
        this.tasks = new ArrayDeque<>();
        this.lock = new Object();
    }

    public final void scheduleNext() {
        switch (this.mode) {
            case 0:
                synchronized (this.lock) {
                    Runnable poll = this.tasks.poll();
                    this.active = poll;
                    if (poll != null) {
                        ((RequestPriority) this.executor).execute(poll);
                    }
                }
                return;
            default:
                synchronized (this.lock) {
                    Runnable runnablePoll = this.tasks.poll();
                    this.active = runnablePoll;
                    if (runnablePoll != null) {
                        this.executor.execute(runnablePoll);
                    }
                }
                return;
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                synchronized (this.lock) {
                    this.tasks.add(new PostTask(0, this, runnable));
                    // scheduleNext takes the same lock again, which Java monitors allow because
                    // they are reentrant.
                    if (this.active == null) {
                        scheduleNext();
                    }
                }
                return;
            default:
                synchronized (this.lock) {
                    // offer and add behave the same here because ArrayDeque is unbounded.
                    this.tasks.offer(new DeferredUiTask(17, runnable, this));
                    if (this.active == null) {
                        scheduleNext();
                    }
                }
                return;
        }
    }
}
