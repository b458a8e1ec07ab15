// Stand-in for the download library that the decompiled app used (no registry here serves it):
// the engine's operations on downloads (enqueue, pause, resume, retry, remove, cancel) and the
// queue that starts queued downloads, at most three at a time. The operations run on the
// engine thread (HandlerWrapper); the transfers run on worker threads (DownloadTask).
package com.jp.adblock.obfuscated;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;

public final class UploadJob extends EventStorage implements RequestGrouper {
    private static final int CONCURRENT_LIMIT = 3;
    private static final long PROGRESS_INTERVAL_MILLIS = 1000L;
    private static final long STOP_WAIT_MILLIS = 5000L;

    /** The download records. */
    public final DownloadDatabase store;
    private final EventUploader fetch;
    private final NetworkConfig network;
    private final StorageResolver storage;
    private final PrioritySorter sorter;
    private final ExecutorService workers = Executors.newCachedThreadPool();
    private final LinkedHashMap<Integer, DownloadTask> running = new LinkedHashMap<>();

    public UploadJob(EventUploader fetch, DownloadDatabase store, NetworkConfig network, StorageResolver storage,
            PrioritySorter sorter) {
        super(new EventCache(store));
        this.fetch = fetch;
        this.store = store;
        this.network = network;
        this.storage = storage;
        this.sorter = sorter;
        // Transfers of a process that ended are no longer running: they wait in the queue again.
        for (DownloadInfo info : store.getByStatus(listOf(DownloadStatusCode.DOWNLOADING))) {
            info.status = DownloadStatusCode.QUEUED;
            store.save(info);
        }
    }

    private static List<DownloadStatusCode> listOf(DownloadStatusCode status) {
        ArrayList<DownloadStatusCode> list = new ArrayList<>();
        list.add(status);
        return list;
    }

    private boolean isRunning(int id) {
        synchronized (running) {
            return running.containsKey(id);
        }
    }

    /** Stops the transfer of the download, and returns its state once stopped, or null. */
    private DownloadInfo stopTask(int id) {
        DownloadTask task;
        synchronized (running) {
            task = running.remove(id);
        }
        if (task == null) {
            return null;
        }
        task.pause();
        task.release(STOP_WAIT_MILLIS);
        return task.getRequest();
    }

    private void scheduleQueue() {
        ((HandlerWrapper) fetch.handlerWrapper).post(() -> {
            startQueued();
            return null;
        });
    }

    /** Starts queued downloads while fewer than the limit are running. */
    public void startQueued() {
        if (fetch.closed) {
            return;
        }
        for (DownloadInfo info : store.getQueue(sorter)) {
            DownloadTask task;
            synchronized (running) {
                if (running.size() >= CONCURRENT_LIMIT) {
                    return;
                }
                if (running.containsKey(info.id)) {
                    continue;
                }
                info.status = DownloadStatusCode.DOWNLOADING;
                info.error = DownloadError.NONE;
                store.save(info);
                task = new DownloadTask(info, this, network.getClient(), storage, PROGRESS_INTERVAL_MILLIS);
                running.put(info.id, task);
            }
            fetch.onStarted(info);
            workers.execute(task);
        }
    }

    /** Enqueue. */
    @Override
    public ArrayList group(List requests) {
        ArrayList<Pair<DownloadError, DownloadInfo>> results = new ArrayList<>();
        for (Object item : requests) {
            DownloadRequest request = (DownloadRequest) item;
            DownloadInfo info = new DownloadInfo();
            info.id = request.id;
            info.url = request.url;
            info.file = request.file;
            info.priority = request.priority;
            info.networkType = request.networkType;
            info.headers.putAll(request.headers);
            info.policy = request.conflictStrategy;
            info.extras = new DownloadExtras(new LinkedHashMap<String, String>(request.downloadMetadata.map));
            info.maxRetries = request.maxRetries;
            info.createdAt = System.currentTimeMillis();
            info.status = request.hasConfiguredKeys ? DownloadStatusCode.QUEUED : DownloadStatusCode.ADDED;
            try {
                DownloadInfo existing = store.get(request.id);
                if (existing != null) {
                    if (request.conflictStrategy == ConflictStrategy.DO_NOT_ENQUEUE_IF_EXISTING) {
                        results.add(new Pair<>(DownloadError.REQUEST_ALREADY_EXIST, existing));
                        continue;
                    }
                    if (request.conflictStrategy == ConflictStrategy.UPDATE_ACCORDINGLY) {
                        boolean done = existing.status == DownloadStatusCode.COMPLETED && storage.exists(existing.file);
                        boolean underway = existing.status == DownloadStatusCode.QUEUED || isRunning(existing.id);
                        if (done || underway) {
                            results.add(new Pair<>(DownloadError.NONE, existing));
                            continue;
                        }
                        // Continues what an earlier attempt saved.
                        info.downloadedBytes = existing.downloadedBytes;
                        info.totalBytes = existing.totalBytes;
                        info.createdAt = existing.createdAt;
                    } else {
                        stopTask(existing.id);
                    }
                }
                store.save(info);
                results.add(new Pair<>(DownloadError.NONE, info));
            } catch (RuntimeException e) {
                results.add(new Pair<>(CompatUtils.classifyException(e), info));
            }
        }
        scheduleQueue();
        return results;
    }

    /** Records an already saved file as a completed download and returns it. */
    public DownloadInfo addCompleted(CompletedDownload completed) {
        DownloadInfo info = new DownloadInfo();
        info.url = completed.url;
        info.file = completed.file;
        info.id = completed.url.hashCode() * 31 + completed.file.hashCode();
        info.downloadedBytes = completed.fileByteSize;
        info.totalBytes = completed.fileByteSize;
        info.createdAt = completed.created;
        info.extras = new DownloadExtras(new LinkedHashMap<>(completed.extras));
        info.status = DownloadStatusCode.COMPLETED;
        store.save(info);
        return info;
    }

    /** Pause: the given downloads that are queued, added or running. */
    @Override
    public ArrayList fetchAll(List downloads) {
        ArrayList<DownloadInfo> paused = new ArrayList<>();
        for (Object item : downloads) {
            DownloadInfo info = (DownloadInfo) item;
            if (info.status != DownloadStatusCode.QUEUED && info.status != DownloadStatusCode.DOWNLOADING
                    && info.status != DownloadStatusCode.ADDED) {
                continue;
            }
            DownloadInfo stopped = stopTask(info.id);
            DownloadInfo current = stopped != null ? stopped : info;
            current.status = DownloadStatusCode.PAUSED;
            current.bytesPerSecond = 0L;
            current.remainingMillis = -1L;
            store.save(current);
            paused.add(current);
        }
        return paused;
    }

    /** Resume: paused downloads, and queued or running ones that no transfer serves. */
    @Override
    public ArrayList findByIds(List ids) {
        ArrayList<DownloadInfo> resumed = new ArrayList<>();
        for (DownloadInfo info : store.filter(ids)) {
            boolean stale = (info.status == DownloadStatusCode.QUEUED || info.status == DownloadStatusCode.DOWNLOADING
                    || info.status == DownloadStatusCode.ADDED) && !isRunning(info.id);
            if (info.status == DownloadStatusCode.PAUSED || stale) {
                info.status = DownloadStatusCode.QUEUED;
                info.error = DownloadError.NONE;
                store.save(info);
                resumed.add(info);
            }
        }
        scheduleQueue();
        return resumed;
    }

    /** Retry: failed and cancelled downloads start again where they stopped. */
    @Override
    public ArrayList removeAll(List ids) {
        ArrayList<DownloadInfo> retried = new ArrayList<>();
        for (DownloadInfo info : store.filter(ids)) {
            if (info.status == DownloadStatusCode.FAILED || info.status == DownloadStatusCode.CANCELLED) {
                info.status = DownloadStatusCode.QUEUED;
                info.error = DownloadError.NONE;
                info.retries = 0;
                store.save(info);
                retried.add(info);
            }
        }
        scheduleQueue();
        return retried;
    }

    /** Remove: the records go, the saved files stay. */
    public void setEvents(List downloads) {
        for (Object item : downloads) {
            DownloadInfo info = (DownloadInfo) item;
            stopTask(info.id);
            store.delete(info.id);
            info.status = DownloadStatusCode.REMOVED;
        }
        scheduleQueue();
    }

    /** Whether any download is queued or running (or only added, when asked). */
    public boolean commit(boolean includeAdded) {
        return store.countActive(includeAdded) > 0L;
    }

    public DownloadInfo getDownload(int id) {
        DownloadInfo info = store.get(id);
        if (info != null) {
            DownloadTask task;
            synchronized (running) {
                task = running.get(id);
            }
            if (task != null) {
                return task.getRequest().copy();
            }
        }
        return info;
    }

    private ArrayList<DownloadInfo> active() {
        ArrayList<DownloadStatusCode> statuses = new ArrayList<>();
        statuses.add(DownloadStatusCode.QUEUED);
        statuses.add(DownloadStatusCode.DOWNLOADING);
        statuses.add(DownloadStatusCode.ADDED);
        return new ArrayList<>(store.getByStatus(statuses));
    }

    /** Cancels every queued, added or running download; what was saved stays. */
    public ArrayList cancelAll() {
        ArrayList<DownloadInfo> cancelled = new ArrayList<>();
        for (DownloadInfo info : active()) {
            DownloadInfo stopped = stopTask(info.id);
            DownloadInfo current = stopped != null ? stopped : info;
            current.status = DownloadStatusCode.CANCELLED;
            current.bytesPerSecond = 0L;
            current.remainingMillis = -1L;
            store.save(current);
            cancelled.add(current);
        }
        return cancelled;
    }

    /** Pauses every queued, added or running download. */
    public ArrayList pauseAll() {
        return fetchAll(active());
    }

    // Called by the transfers, on their worker threads.

    void onTaskProgress(DownloadTask task) {
        if (task.isCancelled()) {
            return;
        }
        DownloadInfo info = task.getRequest();
        store.save(info);
        fetch.onProgress(info, info.remainingMillis, info.bytesPerSecond);
    }

    void onTaskCompleted(DownloadTask task) {
        DownloadInfo info = task.getRequest();
        info.status = DownloadStatusCode.COMPLETED;
        info.bytesPerSecond = 0L;
        info.remainingMillis = -1L;
        store.save(info);
        fetch.onCompleted(info);
    }

    void onTaskFailed(DownloadTask task, DownloadError error, Throwable throwable) {
        DownloadInfo info = task.getRequest();
        info.bytesPerSecond = 0L;
        info.remainingMillis = -1L;
        boolean network = error == DownloadError.CONNECTION_TIMED_OUT || error == DownloadError.UNKNOWN_IO_ERROR
                || error == DownloadError.NO_NETWORK_CONNECTION;
        if (network && info.retries < info.maxRetries) {
            info.retries++;
            info.status = DownloadStatusCode.QUEUED;
            store.save(info);
            fetch.onQueued(info, false);
            return;
        }
        info.status = DownloadStatusCode.FAILED;
        info.error = error;
        store.save(info);
        fetch.onError(info, error, throwable);
    }

    void onTaskFinished(DownloadTask task) {
        synchronized (running) {
            if (running.get(task.getRequest().id) == task) {
                running.remove(task.getRequest().id);
            }
        }
        scheduleQueue();
    }

    void close() {
        synchronized (running) {
            for (DownloadTask task : running.values()) {
                task.pause();
            }
            running.clear();
        }
        workers.shutdown();
        store.close();
    }
}
