package com.jp.adblock.obfuscated;

import com.oh.bro.downloads.OHDownloadService;

/**
 * Callbacks of the download service that carry one number (value), chosen by kind.
 * 0 (value: a download id): the download was looked up; a paused one is resumed, any other one
 * is retried.
 * 1 (value: the start id of the last command): the engine said whether downloads are still
 * active; when none is, the service stops.
 * 2, 3 (value: the start id of the exit command): the downloads were cancelled (2) or cancelling
 * failed (3); the service stops either way.
 */
public final class StartIdCallback implements ValueConsumer, Pending, ResultCallback {
    public final int value;
    public final int kind;
    public final OHDownloadService service;

    public StartIdCallback(int value, int kind, OHDownloadService service) {
        this.value = value;
        this.kind = kind;
        this.service = service;
    }

    /** Kind 0: the download with the id, or null when there is none. */
    @Override
    public void accept(Object result) {
        DownloadInfo download = (DownloadInfo) result;
        if (download == null) {
            service.stopIfNoDownloads();
            return;
        }
        EventUploader dm = service.dm;
        synchronized (dm.lock) {
            if (download.status == DownloadStatusCode.PAUSED) {
                ((HandlerWrapper) dm.handlerWrapper).post(
                        new TaskRunnable(EntryMapper.listOf(value), dm, new Errors(5), 5));
            } else {
                ((HandlerWrapper) dm.handlerWrapper).post(
                        new TaskRunnable(dm, EntryMapper.listOf(value), new Errors(5), 6));
            }
        }
    }

    /** Kind 1: whether any download is still active. */
    @Override
    public void onResult(Object hasActiveDownloads) {
        if (!(Boolean) hasActiveDownloads) {
            service.stopSelf(value);
        }
    }

    @Override
    public void onSuccess(Object result) {
        stop();
    }

    @Override
    public void onFailure(Exception e) {
        stop();
    }

    // A command that arrived after value keeps the service running.
    private void stop() {
        service.stopSelf(value);
    }
}
