// Stand-in for the download library that the decompiled app used (no registry here serves it):
// receives what happens to downloads. Every event goes to onDownloadChanged unless a listener
// handles it itself; the download passed is a snapshot taken when the event happened.
package com.jp.adblock.obfuscated;

public interface DownloadListener {
    void onDownloadChanged(DownloadInfo download);

    default void onAdded(DownloadInfo download) {
        onDownloadChanged(download);
    }

    default void onQueued(DownloadInfo download, boolean waitingOnNetwork) {
        onDownloadChanged(download);
    }

    default void onStarted(DownloadInfo download) {
        onDownloadChanged(download);
    }

    default void onProgress(DownloadInfo download, long remainingMillis, long bytesPerSecond) {
        onDownloadChanged(download);
    }

    default void onPaused(DownloadInfo download) {
        onDownloadChanged(download);
    }

    default void onResumed(DownloadInfo download) {
        onDownloadChanged(download);
    }

    default void onCompleted(DownloadInfo download) {
        onDownloadChanged(download);
    }

    default void onCancelled(DownloadInfo download) {
        onDownloadChanged(download);
    }

    default void onRemoved(DownloadInfo download) {
        onDownloadChanged(download);
    }

    default void onError(DownloadInfo download, DownloadError error, Throwable throwable) {
        onDownloadChanged(download);
    }
}
