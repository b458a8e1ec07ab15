package com.jp.adblock.obfuscated;

import android.app.Activity;
import android.net.Uri;
import android.view.animation.Animation;

/**
 * Runnables posting a value to where it is awaited, chosen by kind.
 * 0: runs a task of a SerialExecutor (first), then hands on to its next task.
 * 1: fails the blob download with the id first and the message second.
 * 7: tells the callback (first) about the created document (second).
 * 8: shows the error (second) in the activity (first).
 * 27: starts the hide animation (second) of the panel (first).
 * 29: deletes the partly written document (second) of a failed download (first: its handler).
 * 10, 11, 12, 13, 15, 20: delivers the download engine's result (second) to its callback (first);
 * 14, 16: delivers the engine's error (second) to the error callback (first).
 */
public final class PostTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public PostTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SerialExecutor executor = (SerialExecutor) first;
                try {
                    ((Runnable) second).run();
                } finally {
                    executor.scheduleNext();
                }
                return;
            }
            case 1:
                BlobDownloadBridge.failDownload((String) first, (String) second);
                return;
            case 7:
                ((DocumentCreatedCallback) first).onDocumentCreated((Uri) second);
                return;
            case 8: {
                Activity activity = (Activity) first;
                Throwable error = (Throwable) second;
                ToastUtils.makeErrorToastText(activity, String.valueOf(error.getMessage())).show();
                return;
            }
            case 27: {
                OverlayPanel panel = (OverlayPanel) first;
                panel.contentView.startAnimation((Animation) second);
                return;
            }
            case 29: {
                DownloadHandler handler = (DownloadHandler) first;
                AppHelpers.deleteDocumentQuietly(handler.context, (Uri) second);
                return;
            }
            case 14:
            case 16:
                deliverError(first, second);
                return;
            default:
                deliver(first, second);
        }
    }

    private static void deliver(Object callback, Object value) {
        if (callback instanceof ValueConsumer) {
            ((ValueConsumer) callback).accept(value);
        } else if (callback instanceof ResultCallback) {
            ((ResultCallback) callback).onSuccess(value);
        } else if (callback instanceof java.util.function.Consumer) {
            ((java.util.function.Consumer) callback).accept(value);
        } else if (callback instanceof kotlin.jvm.functions.Function1) {
            ((kotlin.jvm.functions.Function1) callback).invoke(value);
        }
    }

    private static void deliverError(Object callback, Object error) {
        if (callback instanceof ErrorCallback) {
            ((ErrorCallback) callback).onError(error instanceof Throwable ? (Throwable) error : new RuntimeException(String.valueOf(error)));
        } else if (callback instanceof ResultCallback) {
            ((ResultCallback) callback).onFailure(error instanceof Exception ? (Exception) error : new RuntimeException(String.valueOf(error)));
        } else {
            deliver(callback, error);
        }
    }
}
