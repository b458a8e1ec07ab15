/*
 * Tracks running download tasks and writes their state back to a TaskStore. Running tasks live in
 * tasksById and activeRequests, keyed by task id and counted by activeCount, all guarded by lock.
 * The store has its own lock, and code that holds both takes lock first. newTask builds tasks,
 * canEnqueue gates new work against maxConcurrent, and cancel, finishTask, cancelAll and close
 * take tasks out of the maps and persist them with taskStore.replace. After close sets shutdown,
 * cancel throws and hasTask and canEnqueue return false.
 */
package com.jp.adblock.obfuscated;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloadManager implements Closeable {
    public final RetryPolicy retryPolicy;
    public final Object lock;
    public ProgressListener progressListener;
    public final NetworkConfig config;
    public final SourceFactory sourceFactory;
    public final Logger3 logger;
    public final TaskStore taskStore;
    public final TaskStore pendingStore;
    public final Scheduler scheduler;
    public final DownloadStorage storage;
    public final ExecutorService executor;

    /**
     * Cap that canEnqueue checks. It starts at 3 to match the thread pool, and close and cancelAll
     * only pause tasks while it is above zero.
     */
    public volatile int maxConcurrent;

    /**
     * Maps a task id to its running DownloadTask. A key may map to null, which cancel treats as a
     * slot without a task.
     */
    public final HashMap tasksById;
    /**
     * Maps a task id to the tag of its current request. finishTask compares tags by reference to
     * ignore finishes from superseded runs.
     */
    public final HashMap activeRequests;

    /**
     * Number of occupied slots. It drops by one whenever cancel or finishTask removes an id from
     * tasksById, and it resets to 0 when the maps are cleared.
     */
    public volatile int activeCount;
    public volatile boolean shutdown;

    public DownloadManager(NetworkConfig config, Logger3 logger, DownloadStorage storage,
                           Scheduler scheduler, TaskStore taskStore, SourceFactory sourceFactory,
                           TaskStore pendingStore, RetryPolicy retryPolicy) {
        // Throws NullPointerException for a null logger, so construction fails before any field is
        // set.
        logger.getClass();
        this.config = config;
        this.logger = logger;
        this.storage = storage;
        this.scheduler = scheduler;
        this.taskStore = taskStore;
        this.sourceFactory = sourceFactory;
        this.pendingStore = pendingStore;
        this.retryPolicy = retryPolicy;
        this.lock = new Object();
        this.executor = Executors.newFixedThreadPool(3);
        this.maxConcurrent = 3;
        this.tasksById = new HashMap();
        this.activeRequests = new HashMap();
    }

    /**
     * Returns true only before shutdown and while activeCount is below maxConcurrent. With the
     * default cap of 3, two running tasks give true and three give false.
     */
    public final boolean canEnqueue() {
        synchronized(this.lock) {
            return !shutdown && activeCount < maxConcurrent;
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        // A second close returns at once because shutdown is already set.
        synchronized(this.lock) {
            if (shutdown)
                return;
            shutdown = true;
            if (maxConcurrent > 0) {
                // pauseAll reads and clears the maps without locking, so it runs here while lock
                // is held.
                pauseAll();
            }
            logger.getClass();
            try {
                if (executor != null) {
                    // ExecutorService.shutdown lets submitted work finish but accepts no new work.
                    // Any exception it throws is ignored.
                    executor.shutdown();
                }
            } catch (Exception ignored) {}
        }
    }

    /**
     * Pauses every task in taskStore, writes each one back, then empties the running maps. Unlike
     * cancel, it does not check shutdown.
     */
    public final void cancelAll() {
        if (maxConcurrent > 0) {
            TaskStore store = this.taskStore;
            List<DownloadTask> snapshot;
            // Copies the values under the store lock, so the loop below can call taskStore.replace
            // without iterating the live map.
            synchronized (store.lock) {
                snapshot = CollectionUtils.toList(((LinkedHashMap<Integer, DownloadTask>) store.tasks).values());
            }
            Iterator<DownloadTask> iterator = snapshot.iterator();

            while (iterator.hasNext()) {
                DownloadTask task = iterator.next();
                if (task != null) {
                    task.pause();
                    this.taskStore.replace(task.getRequest().id, task);
                    Logger3 logger = this.logger;
                    Objects.toString(task.getRequest());
                    logger.getClass();
                }
            }
        }
        // Running state is cleared in its own lock section after the store lock is released, so
        // the two locks are not nested here.
        synchronized (lock) {
            tasksById.clear();
            activeRequests.clear();
            activeCount = 0;
        }
    }

    /**
     * Has three outcomes. A running task is paused, removed and persisted, and its isCancelled()
     * is returned. An id mapped to null is removed and persisted as null, and true is returned.
     * Otherwise a task found in taskStore is paused and deleted from the store, and false is
     * returned.
     */
    public final boolean cancel(int taskId) {
        if (shutdown) {
            throw new DownloadException("DownloadManager is already shutdown.", 0);
        } else {
            synchronized (lock) {
            DownloadTask task = ((DownloadTask) this.tasksById.get(taskId));
            if (task != null) {
                task.pause();
                activeRequests.remove(taskId);
                tasksById.remove(taskId);
                activeCount = activeCount - 1;
                taskStore.replace(taskId, task);
                Logger3 logger = this.logger;
                Objects.toString(task.getRequest());
                logger.getClass();
                return task.isCancelled();
            } else if(tasksById.containsKey(taskId)) {
                activeRequests.remove(taskId);
                tasksById.remove(taskId);
                activeCount = activeCount - 1;
                taskStore.replace(taskId, null);
                logger.getClass();
                return true;
            } else {
                TaskStore store = this.taskStore;
                // Takes store.lock while still holding lock, the same order hasTask uses.
                synchronized (store.lock) {
                    DownloadTask task2 = ((LinkedHashMap<Integer, DownloadTask>) store.tasks).get(taskId);
                    if (task2 != null) {
                        task2.pause();
                        ((LinkedHashMap<Integer, DownloadTask>) store.tasks).remove(taskId);
                    }
                }
                return false;
            }
            }
        }
    }

    /**
     * Looks only in taskStore, not in the running maps, and returns false once shutdown is set.
     */
    public final boolean hasTask(int taskId) {
        boolean result = false;
        synchronized(this.lock) {
            if (!shutdown) {
                TaskStore store = this.taskStore;
                boolean containsKey;
                synchronized (store.lock) {
                    containsKey = ((LinkedHashMap)store.tasks).containsKey(taskId);
                }

                if (containsKey) {
                    result = true;
                }
            }

            return result;
        }
    }

    /**
     * Rejects a null entry, then builds a task that shares this manager's config, logger, storage
     * and pendingStore. The new task is not put into any map here.
     */
    public final DownloadTask newTask(CacheEntry entry) {
        Preconditions.checkNotNull(entry);
        ExecutionUtils.requireOrder(new ExecutionOrder[] { ExecutionOrder.SEQUENTIAL });
        DownloadStorage storage = this.storage;
        TaskStore pendingStore = this.pendingStore;
        Logger3 logger = this.logger;
        return new DownloadTask(entry, this.config, logger, storage, pendingStore);
    }

    /**
     * Frees the slot only if requestTag is the same object stored for taskId. For example, if task
     * 5 was restarted with tag B, a late finish carrying tag A only persists the task and leaves
     * activeCount unchanged.
     */
    public final void finishTask(int taskId, Object requestTag, DownloadTask task) {
        synchronized (lock) {
            if (activeRequests.get(taskId) == requestTag) {
                activeRequests.remove(taskId);
                tasksById.remove(taskId);
                activeCount = activeCount - 1;
                taskStore.replace(taskId, task);
            } else if (task != null) {
                taskStore.replace(taskId, task);
            }
        }
    }

    /**
     * Releases each running task and persists it under its id, then clears both maps and resets
     * activeCount. It takes no lock itself; its only caller in this code, close, holds lock.
     */
    public final void pauseAll() {
        Iterator iterator = tasksById.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            DownloadTask task = (DownloadTask) entry.getValue();
            if (task != null) {
                task.release();
                Logger3 logger = this.logger;
                Objects.toString(task.getRequest());
                logger.getClass();
                taskStore.replace(((Number) entry.getKey()).intValue(), task);
            }
        }
        tasksById.clear();
        activeRequests.clear();
        activeCount = 0;
    }
}
