package com.jp.adblock.obfuscated;

import android.util.Log;

/**
 * Download error callback bound to a target; kind tells which caller bound it. report is the
 * check used where a component is misused: it throws, like the library call it stands for.
 */
public class ErrorReporter {
    public final Object target;
    public final int kind;

    public ErrorReporter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    public void reportError(DownloadError error) {
        Log.w("ErrorReporter", "Download error " + error + " for " + target + " (kind " + kind + ")");
    }

    // A throwable is reported as the download error its message maps to.
    public void handleError(Throwable throwable) {
        reportError(CompatUtils.parseDownloadError(throwable.getMessage()));
    }
}
