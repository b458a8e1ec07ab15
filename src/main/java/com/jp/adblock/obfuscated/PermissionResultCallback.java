package com.jp.adblock.obfuscated;

/**
 * Answers to the notification permission asked before a download starts: 0 when it was given,
 * 1 when it was refused. Either way the download starts; without the permission it only shows no
 * notifications.
 */
public final class PermissionResultCallback implements Runnable {
    public final DownloadHandler handler;
    public final String url;
    public final String userAgent;
    public final String contentDisposition;
    public final String mimeType;
    public final long contentLength;
    public final String adjustedFilename;
    public final boolean promptUser;
    public final int kind;

    public PermissionResultCallback(DownloadHandler handler, String url, String userAgent, String contentDisposition,
            String mimeType, long contentLength, String adjustedFilename, boolean promptUser, int kind) {
        this.handler = handler;
        this.url = url;
        this.userAgent = userAgent;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
        this.contentLength = contentLength;
        this.adjustedFilename = adjustedFilename;
        this.promptUser = promptUser;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
            case 1:
                handler.startDownload(url, userAgent, contentDisposition, mimeType, contentLength,
                        adjustedFilename, promptUser);
                return;
            default:
                throw new IllegalStateException("PermissionResultCallback kind " + kind);
        }
    }
}
