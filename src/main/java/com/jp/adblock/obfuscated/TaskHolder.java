package com.jp.adblock.obfuscated;

import java.util.concurrent.Callable;

/**
 * A task whose result is computed on first request. pendingTask is cleared once resolveTask has
 * run it; later calls return the stored result.
 */
public final class TaskHolder {
    public volatile Callable pendingTask;
    private Object result;

    public TaskHolder(Callable task) {
        this.pendingTask = task;
    }

    public synchronized Object resolveTask() {
        Callable task = pendingTask;
        if (task != null) {
            try {
                result = task.call();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            pendingTask = null;
        }
        return result;
    }
}
