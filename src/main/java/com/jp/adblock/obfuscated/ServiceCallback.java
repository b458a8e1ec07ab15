package com.jp.adblock.obfuscated;

import android.os.Handler;

import com.oh.bro.downloads.OHDownloadService;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers of the download engine to the download service, chosen by kind.
 * 0: the new download was enqueued; the service stops if nothing is left to do (the download was
 * already complete).
 * 1: enqueueing failed; the reason is shown and the service stops if nothing is left to do.
 * 2: the downloads an earlier process left queued or running; they are resumed.
 */
public final class ServiceCallback implements ValueConsumer, ErrorCallback {
    public final OHDownloadService service;
    public final int kind;

    public ServiceCallback(OHDownloadService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                service.stopIfNoDownloads();
                return;
            case 1: {
                DownloadError error = (DownloadError) value;
                ObjectUtils.showToast(1, service, service.getString(CompatUtils.getDownloadErrorMessageRes(error)));
                service.stopIfNoDownloads();
                return;
            }
            case 2: {
                List downloads = (List) value;
                if (downloads.isEmpty()) {
                    service.stopIfNoDownloads();
                    return;
                }
                ArrayList<Integer> ids = new ArrayList<>();
                for (Object download : downloads) {
                    ids.add(((DownloadInfo) download).id);
                }
                EventUploader dm = service.dm;
                synchronized (dm.lock) {
                    ((HandlerWrapper) dm.handlerWrapper).post(new TaskRunnable(ids, dm, new Errors(5), 5));
                }
                return;
            }
            default:
                throw new IllegalStateException("ServiceCallback kind " + kind);
        }
    }

    /** An engine failure posted as a throwable; its message names the download error. */
    @Override
    public void onError(Throwable throwable) {
        accept(CompatUtils.parseDownloadError(throwable.getMessage()));
    }
}
