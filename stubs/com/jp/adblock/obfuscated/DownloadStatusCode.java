// Stand-in for the download library that the decompiled app used (no registry here serves it):
// the state of one download. The declaration order is the one the app's code branches on by
// ordinal (0 NONE ... 9 ADDED); value is what the download records store.
package com.jp.adblock.obfuscated;

public enum DownloadStatusCode {
    NONE(0),
    QUEUED(1),
    DOWNLOADING(2),
    PAUSED(3),
    COMPLETED(4),
    CANCELLED(5),
    FAILED(6),
    REMOVED(7),
    DELETED(8),
    ADDED(9);

    public static final DownloadStatusCode DEFAULT = NONE;
    public static final Companion INSTANCE = new Companion();

    public final int value;

    DownloadStatusCode(int value) {
        this.value = value;
    }

    public static DownloadStatusCode fromValue(int value) {
        for (DownloadStatusCode status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return NONE;
    }

    /** The converter object that the stored code goes through. */
    public static final class Companion {
        public DownloadStatusCode fromValue(int value) {
            return DownloadStatusCode.fromValue(value);
        }
    }
}
