// Stand-in for the download library that the decompiled app used (no registry here serves it):
// engine work on all downloads. kind 0 cancels every active download (the app's exit), kind 4
// pauses them (the service ran out of time) and tells the listeners.
package com.jp.adblock.obfuscated;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ManagerAction implements Function0, DownloadSource {
    public final Object engine;
    public final int kind;

    public ManagerAction(Object engine, int kind) {
        this.engine = engine;
        this.kind = kind;
    }

    @Override
    public List call() {
        UploadJob operations = (UploadJob) ((EventUploader) engine).job;
        switch (kind) {
            case 0:
                return operations.cancelAll();
            case 4:
                return operations.pauseAll();
            default:
                throw new IllegalStateException("ManagerAction kind " + kind);
        }
    }

    @Override
    public Object invoke() {
        List downloads = call();
        if (kind == 4) {
            for (Object download : downloads) {
                ((EventUploader) engine).onPaused((DownloadInfo) download);
            }
        }
        return downloads;
    }
}
