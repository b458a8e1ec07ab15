// Stand-in for the download library that the decompiled app used (no registry here serves it):
// the download engine the app talks to. The app posts its operations (the lambda classes
// TaskRunnable, MultiTask, MultiTask3, DownloadIdTask, ManagerAction, ListenerTask) to
// handlerWrapper while holding lock; results come back on the main thread through handler.
// The engine is also the listener hub: events reach every added DownloadListener on the main
// thread, each with a snapshot of the download.
package com.jp.adblock.obfuscated;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

public final class EventUploader implements DownloadListener {
    public final Object lock = new Object();
    /** HandlerWrapper: the engine thread. */
    public final Object handlerWrapper;
    /** Handler of the main thread. */
    public final Object handler;
    /** Logger3. */
    public final Object logger;
    /** UploadJob: the operations, under the three names the app reads them by. */
    public final Object storage;
    public final Object job;
    public final Object requestGrouper;
    /** The listener hub, which is this engine. */
    public final Object delegate;
    public final Object owner;
    public final Object downloadListener;
    public final Object listener;
    public final FetchConfiguration configuration;
    volatile boolean closed;
    private final CopyOnWriteArrayList<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    public EventUploader(FetchConfiguration configuration) {
        this.configuration = configuration;
        this.handlerWrapper = new HandlerWrapper("LibGlobalFetchLib");
        this.handler = new Handler(Looper.getMainLooper());
        this.logger = configuration.logger;
        DownloadDatabase database = new DownloadDatabase(configuration.appContext, "LibGlobalFetchLib.db");
        UploadJob operations = new UploadJob(this, database, configuration.httpDownloader,
                configuration.storageResolver, configuration.prioritySorter);
        this.storage = operations;
        this.job = operations;
        this.requestGrouper = operations;
        this.delegate = this;
        this.owner = this;
        this.downloadListener = this;
        this.listener = this;
    }

    /** Adds the listener once the operations posted before have run. */
    public void addListener(DownloadListener listener) {
        synchronized (lock) {
            ((HandlerWrapper) handlerWrapper).post(new ListenerTask(this, listener, 0));
        }
    }

    public void registerListener(DownloadListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregisterListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    /**
     * Runs a remove operation on the engine thread. Each removed download reaches the listeners,
     * then the list goes to onSuccess; a failure goes to onError when there is one.
     */
    public void runAction(Function0 action, ValueConsumer onSuccess, ValueConsumer onError) {
        synchronized (lock) {
            ((HandlerWrapper) handlerWrapper).post(new MultiTask3(action, this, onError, onSuccess, 2));
        }
    }

    /**
     * Lists an already saved file with the downloads. The new record goes to callback (a
     * ValueConsumer or a Function1) on the main thread, and to the listeners as completed when
     * alertListeners is set.
     */
    public void addCompletedDownload(CompletedDownload completed, boolean alertListeners, Object callback) {
        synchronized (lock) {
            ((HandlerWrapper) handlerWrapper).post(() -> {
                DownloadInfo info = ((UploadJob) job).addCompleted(completed);
                if (alertListeners) {
                    onCompleted(info);
                }
                ((Handler) handler).post(new PostTask(13, callback, info.copy()));
                return null;
            });
        }
    }

    /** Stops every transfer and the engine thread; the next getInstance makes a new engine. */
    public void close() {
        synchronized (lock) {
            if (closed) {
                return;
            }
            closed = true;
            ((UploadJob) job).close();
            ((HandlerWrapper) handlerWrapper).quit();
        }
    }

    private interface Event {
        void send(DownloadListener listener, DownloadInfo download);
    }

    private void dispatch(DownloadInfo download, Event event) {
        DownloadInfo snapshot = download.copy();
        ((Handler) handler).post(() -> {
            for (DownloadListener each : listeners) {
                event.send(each, snapshot);
            }
        });
    }

    @Override
    public void onDownloadChanged(DownloadInfo download) {
        dispatch(download, DownloadListener::onDownloadChanged);
    }

    @Override
    public void onAdded(DownloadInfo download) {
        dispatch(download, DownloadListener::onAdded);
    }

    @Override
    public void onQueued(DownloadInfo download, boolean waitingOnNetwork) {
        dispatch(download, (l, d) -> l.onQueued(d, waitingOnNetwork));
    }

    @Override
    public void onStarted(DownloadInfo download) {
        dispatch(download, DownloadListener::onStarted);
    }

    @Override
    public void onProgress(DownloadInfo download, long remainingMillis, long bytesPerSecond) {
        dispatch(download, (l, d) -> l.onProgress(d, remainingMillis, bytesPerSecond));
    }

    @Override
    public void onPaused(DownloadInfo download) {
        dispatch(download, DownloadListener::onPaused);
    }

    @Override
    public void onResumed(DownloadInfo download) {
        dispatch(download, DownloadListener::onResumed);
    }

    @Override
    public void onCompleted(DownloadInfo download) {
        dispatch(download, DownloadListener::onCompleted);
    }

    @Override
    public void onCancelled(DownloadInfo download) {
        dispatch(download, DownloadListener::onCancelled);
    }

    @Override
    public void onRemoved(DownloadInfo download) {
        dispatch(download, DownloadListener::onRemoved);
    }

    @Override
    public void onError(DownloadInfo download, DownloadError error, Throwable throwable) {
        dispatch(download, (l, d) -> l.onError(d, error, throwable));
    }
}
