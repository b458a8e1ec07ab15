/*
 * Relays download lifecycle events for a DownloadInfo to a DownloadListener, each under the shared
 * lock and only while closed is false. Start and error events first set the request's status and
 * remove it from the scheduler's networkConfig. startDownload instead records the DOWNLOADING
 * status through the config's store, and progress and response events pass straight through. The
 * event methods cast requestQueue to Scheduler and listener to DownloadListener, so they rely on
 * the two-argument constructor.
 */
package com.jp.adblock.obfuscated;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

public final class GuardedDownloader {
    public final Object listener;
    /**
     * Read inside the lock by every event method; volatile so a write made outside the lock is
     * still seen by the next event.
     */
    public volatile boolean closed;
    public final Object requestQueue;
    public final Object lock;

    public GuardedDownloader() {
        this.requestQueue = new CacheKey3(17);
        this.listener = new LinkedHashMap();
        this.lock = new LinkedHashSet();
    }

    public GuardedDownloader(Scheduler scheduler, DownloadListener downloadListener) {
        Objects.requireNonNull(downloadListener);
        this.requestQueue = scheduler;
        this.listener = downloadListener;
        this.lock = new Object();
    }

    /**
     * A null argument is ignored; a failure from IoUtils.close is rethrown wrapped in a
     * RuntimeException.
     */
    public static void closeQuietly(AutoCloseable payload) {
        if (payload != null) {
            try {
                IoUtils.close(payload);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Marks the request DOWNLOADING and removes it from networkConfig before onStarted runs, so
     * the listener sees the updated status.
     */
    public final void dispatchStart(DownloadInfo req, List block, int durationMs) {
        Objects.requireNonNull(req);
        synchronized (this.lock) {
            if (!this.closed) {
                req.status = DownloadStatusCode.DOWNLOADING;
                ((Scheduler) this.requestQueue).networkConfig.delete(req);
                ((DownloadListener) this.listener).onStarted(req, block, durationMs);
            }
        }
    }

    /**
     * Chooses one of three outcomes, each of which removes the request from networkConfig before
     * notifying the listener.
     */
    public final void handleError(DownloadInfo req, DownloadError error, Exception exception) {
        Objects.requireNonNull(req);
        synchronized (this.lock) {
            if (!this.closed) {
                // This tests the error already stored on req, not the error argument, and
                // re-queues without counting a retry.
                if (req.error == DownloadError.NO_NETWORK_CONNECTION) {
                    req.status = DownloadStatusCode.QUEUED;
                    req.setError(DownloadDefaults.defaultError);
                    Scheduler scheduler = (Scheduler) this.requestQueue;
                    scheduler.networkConfig.delete(req);
                    ((DownloadListener) this.listener).onQueued(req, true);
                } else if (req.retryCount >= 64 || ErrorCodes.ERROR_CODES.contains(error)) {
                    // Reached when retryCount is already 64 or more, or when error is listed in
                    // ErrorCodes.ERROR_CODES: the request fails and the listener receives the
                    // error and exception.
                    req.status = DownloadStatusCode.FAILED;
                    Scheduler scheduler2 = (Scheduler) this.requestQueue;
                    scheduler2.networkConfig.delete(req);
                    ((DownloadListener) this.listener).onError(req, error, exception);
                } else {
                    // Counts one retry and re-queues with the default error; e.g. a request at
                    // retryCount 63 becomes 64 here, and its next non-network error then fails it.
                    req.retryCount++;
                    req.status = DownloadStatusCode.QUEUED;
                    req.setError(DownloadDefaults.defaultError);
                    Scheduler scheduler3 = (Scheduler) this.requestQueue;
                    scheduler3.networkConfig.delete(req);
                    ((DownloadListener) this.listener).onQueued(req, true);
                }
            }
        }
    }

    /**
     * Progress is passed through unchanged, with no status update.
     */
    public final void notifyProgress(DownloadInfo req, long downloaded, long total) {
        Objects.requireNonNull(req);
        synchronized (this.lock) {
            if (!this.closed) {
                ((DownloadListener) this.listener).onProgress(req, downloaded, total);
            }
        }
    }

    /**
     * Both the request and the response entry must be non-null.
     */
    public final void notifyResponse(DownloadInfo req, CacheEntry payload, int durationMs) {
        Objects.requireNonNull(req);
        Objects.requireNonNull(payload);
        synchronized (this.lock) {
            if (!this.closed) {
                ((DownloadListener) this.listener).onResponse(req, payload, durationMs);
            }
        }
    }

    /**
     * Unlike dispatchStart, this keeps the request in networkConfig and saves its new status
     * through the config's store.
     */
    public final void startDownload(DownloadInfo req) {
        Objects.requireNonNull(req);
        synchronized (this.lock) {
            if (!this.closed) {
                req.status = DownloadStatusCode.DOWNLOADING;
                Scheduler scheduler = (Scheduler) this.requestQueue;
                NetworkConfig networkConfig = scheduler.networkConfig;
                Objects.requireNonNull(req);
                // Taken while this.lock is still held, so the lock order here is this.lock first,
                // then networkConfig.mode.
                synchronized (networkConfig.mode) {
                    ((DownloadStore) networkConfig.store).updateStatus(req);
                }
            }
        }
    }
}
