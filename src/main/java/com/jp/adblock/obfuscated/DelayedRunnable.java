/*
 * Runs the wrapped Runnable as a kotlinx event-loop delayed task for the time passed as j, and
 * appends the Runnable to the task's text form.
 */
package com.jp.adblock.obfuscated;

import kotlinx.coroutines.EventLoopImplBase;

public final class DelayedRunnable extends EventLoopImplBase.DelayedTask {
    public final Runnable task;

    public DelayedRunnable(long j, Runnable timeoutCoroutine) {
        super(j);
        this.task = timeoutCoroutine;
    }

    @Override
    public final void run() {
        task.run();
    }

    @Override
    public final String toString() {
        return super.toString() + task;
    }
}
