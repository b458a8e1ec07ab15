// Stand-in for the download library that the decompiled app used (no registry here serves it):
// an engine failure; its message is what CompatUtils.parseDownloadError reads the error from.
package com.jp.adblock.obfuscated;

public class DownloadException extends RuntimeException {
    /** The HTTP status that caused it, or 0. */
    public final int code;

    public DownloadException() {
        super("An operation is not implemented.");
        this.code = 0;
    }

    public DownloadException(String message, int code) {
        super(message);
        this.code = code;
    }
}
