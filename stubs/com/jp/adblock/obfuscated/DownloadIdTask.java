// Stand-in for the download library that the decompiled app used (no registry here serves it):
// engine work about one download id. kind 0 looks the download up and hands it (or null when
// there is none) to the callback on the main thread.
package com.jp.adblock.obfuscated;

import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DownloadIdTask implements Function0 {
    public final int id;
    public final int kind;
    public final Object engine;
    public final Object callback;

    public DownloadIdTask(int id, int kind, Object engine, Object callback) {
        this.id = id;
        this.kind = kind;
        this.engine = engine;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        EventUploader fetch = (EventUploader) engine;
        switch (kind) {
            case 0: {
                DownloadInfo download = ((UploadJob) fetch.job).getDownload(id);
                ValueConsumer consumer = (ValueConsumer) callback;
                ((Handler) fetch.handler).post(() -> consumer.accept(download));
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("DownloadIdTask kind " + kind);
        }
    }
}
