package com.jp.adblock.obfuscated;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/** Running work off the main thread and reporting back on it. */
public final class Tasks {
    /** Blocking work: files, databases, network. */
    public static final Executor IO_EXECUTOR = ExecutorsKt.asExecutor(Dispatchers.getIO());
    /** The main (UI) thread. */
    public static final Executor MAIN_EXECUTOR = new Handler(Looper.getMainLooper())::post;

    private Tasks() {
    }

    public static void execute(Executor executor, Runnable task) {
        executor.execute(task);
    }

    /**
     * Runs task on work with a completion handle (see AppTaskHub.execute); when the task finishes
     * it, onSuccess or onError runs on results. The returned job cancels the delivery: once it is
     * cancelled neither callback runs. It completes after a callback ran.
     */
    public static Job submit(Executor work, Executor results, Consumer task, Runnable onSuccess, Consumer onError) {
        CompletableJob job = JobKt.Job((Job) null);
        Runnable success = () -> {
            if (job.isActive()) {
                if (onSuccess != null) {
                    onSuccess.run();
                }
                job.complete();
            }
        };
        Consumer failure = error -> {
            if (job.isActive()) {
                if (onError != null) {
                    onError.accept(error);
                }
                job.complete();
            }
        };
        AppTaskHub.execute(ExecutorsKt.from(work), ExecutorsKt.from(results), task, success, failure);
        return job;
    }
}
