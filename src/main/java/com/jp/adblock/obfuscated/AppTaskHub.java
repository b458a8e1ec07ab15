package com.jp.adblock.obfuscated;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * The app's coroutine hub: one app-wide scope, the main and background dispatchers, a serial
 * background executor, and helpers that run work on a dispatcher and report back on another.
 *
 * Every "executor" below is a CoroutineDispatcher. The serial executor runs one task at a time in
 * submission order (blob chunks, for example, are written in the order they arrive).
 */
public final class AppTaskHub {
    private static final AtomicInteger threadCount = new AtomicInteger();

    /** One background thread; tasks run one after another in the order they were posted. */
    public static final ExecutorCoroutineDispatcher executor = ExecutorsKt.from(Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "AppTaskHub-" + threadCount.incrementAndGet());
        // Never keeps the process alive on its own.
        thread.setDaemon(true);
        return thread;
    }));

    public static final CoroutineDispatcher INSTANCE = executor;
    public static final CoroutineDispatcher instance = executor;
    public static final CoroutineDispatcher defaultHub = executor;

    /** Blocking work: files, network, databases. */
    public static final CoroutineDispatcher background = Dispatchers.getIO();
    public static final CoroutineDispatcher dispatcher = Dispatchers.getIO();
    public static final CoroutineDispatcher ioExecutor = Dispatchers.getIO();

    /** CPU work. */
    public static final CoroutineDispatcher DEFAULT = Dispatchers.getDefault();
    public static final CoroutineDispatcher defaultValue = Dispatchers.getDefault();

    /** The main (UI) thread, where results are delivered. */
    public static final CoroutineDispatcher main = Dispatchers.getMain();
    public static final CoroutineDispatcher MAIN = main;
    public static final CoroutineDispatcher mainHandler = main;
    public static final CoroutineDispatcher resultDispatcher = main;
    public static final CoroutineDispatcher captureAction = main;

    /**
     * Lives as long as the process. Coroutines launched without a dispatcher run on the main
     * thread; one failing child does not cancel the others.
     */
    public static final CoroutineScope appScope = CoroutineScopeKt.CoroutineScope(
            SupervisorKt.SupervisorJob(null).plus(main));
    public static final CoroutineScope scope = appScope;

    private AppTaskHub() {
    }

    public static CoroutineDispatcher defaultExecutor() {
        return Dispatchers.getDefault();
    }

    public static CoroutineDispatcher newBackground() {
        return Dispatchers.getIO();
    }

    public static CoroutineDispatcher workerDispatcher() {
        return Dispatchers.getDefault();
    }

    // -------------------------------------------------------------------------
    // Fire and forget
    // -------------------------------------------------------------------------

    /** Runs the task on the dispatcher's threads. */
    public static void execute(CoroutineDispatcher on, Runnable task) {
        on.dispatch(EmptyCoroutineContext.INSTANCE, task);
    }

    public static void post(CoroutineDispatcher on, Runnable task) {
        on.dispatch(EmptyCoroutineContext.INSTANCE, task);
    }

    public static void enqueue(CoroutineDispatcher on, Runnable task) {
        on.dispatch(EmptyCoroutineContext.INSTANCE, task);
    }

    public static void submit(CoroutineDispatcher on, Runnable task) {
        on.dispatch(EmptyCoroutineContext.INSTANCE, task);
    }

    // -------------------------------------------------------------------------
    // Work with a result
    // -------------------------------------------------------------------------

    /**
     * Runs task on the work dispatcher with a Handle. When the task finishes the handle, onSuccess
     * runs on the result dispatcher, or onError with the first failure the task reported. A task
     * that throws fails and finishes its handle at once. Either callback may be null.
     */
    public static void execute(CoroutineDispatcher work, CoroutineDispatcher results, Consumer task, Runnable onSuccess, Consumer onError) {
        Handle handle = new Handle(results, onSuccess, onError);
        work.dispatch(EmptyCoroutineContext.INSTANCE, () -> {
            try {
                task.accept(handle);
            } catch (Throwable failure) {
                handle.onError(failure);
            }
        });
    }

    public static void runTask(CoroutineDispatcher work, CoroutineDispatcher results, Consumer task, Runnable onSuccess, Consumer onError) {
        execute(work, results, task, onSuccess, onError);
    }

    /**
     * Suspending: runs the task in the given context and resumes with null when it returned, or
     * with what it threw.
     */
    public static Object awaitTask(CoroutineContext context, Function0 task, Continuation continuation) {
        return BuildersKt.withContext(context, new CatchingBlock(task), continuation);
    }

    private static final class CatchingBlock implements Function2<CoroutineScope, Continuation<? super Throwable>, Object> {
        private final Function0 task;

        CatchingBlock(Function0 task) {
            this.task = task;
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation<? super Throwable> continuation) {
            try {
                task.invoke();
                return null;
            } catch (Throwable failure) {
                return failure;
            }
        }
    }

    /**
     * Handed to a task run by execute. The task calls fail with an error (any number of times;
     * the first one counts) and then finish once; later finishes do nothing.
     */
    public static final class Handle implements Completion, ErrorSink {
        private final CoroutineDispatcher results;
        private final Runnable onSuccess;
        private final Consumer onError;
        private final AtomicBoolean finished = new AtomicBoolean(false);
        private volatile Throwable failure;

        Handle(CoroutineDispatcher results, Runnable onSuccess, Consumer onError) {
            this.results = results;
            this.onSuccess = onSuccess;
            this.onError = onError;
        }

        public synchronized void fail(Throwable error) {
            if (failure == null) {
                failure = error;
            }
        }

        /** Fails and finishes in one step. */
        public void onError(Throwable error) {
            fail(error);
            finish();
        }

        @SuppressWarnings("unchecked")
        public void finish() {
            if (!finished.compareAndSet(false, true)) {
                return;
            }
            Throwable error = failure;
            results.dispatch(EmptyCoroutineContext.INSTANCE, () -> {
                if (error != null) {
                    if (onError != null) {
                        onError.accept(error);
                    }
                } else if (onSuccess != null) {
                    onSuccess.run();
                }
            });
        }

        public void complete() {
            finish();
        }

        public void onComplete() {
            finish();
        }

        public void notifyDone() {
            finish();
        }

        public void report() {
            finish();
        }
    }
}
