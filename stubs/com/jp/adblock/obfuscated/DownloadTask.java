// Stand-in for the download library that the decompiled app used (no registry here serves it):
// fetches one download over HTTP into its file on a worker thread, continuing a partial file
// with a Range request when the server allows it, and reports progress to the engine.
package com.jp.adblock.obfuscated;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadTask implements Runnable {
    private final DownloadInfo info;
    private final UploadJob engine;
    private final OkHttpClient client;
    private final StorageResolver storage;
    private final long progressIntervalMillis;
    private final CountDownLatch finished = new CountDownLatch(1);
    private volatile boolean cancelled;
    private volatile Call call;

    public DownloadTask(DownloadInfo info, UploadJob engine, OkHttpClient client, StorageResolver storage,
            long progressIntervalMillis) {
        this.info = info;
        this.engine = engine;
        this.client = client;
        this.storage = storage;
        this.progressIntervalMillis = progressIntervalMillis;
    }

    /** The download this task works on; its counters are current once the task has stopped. */
    public DownloadInfo getRequest() {
        return info;
    }

    /** Stops the transfer; what was written stays, and the task reports nothing more. */
    public void pause() {
        cancelled = true;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Waits until the worker has left the transfer, at most the given time. */
    public boolean release(long timeoutMillis) {
        try {
            return finished.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    @Override
    public void run() {
        try {
            transfer();
        } catch (Exception e) {
            if (!cancelled) {
                engine.onTaskFailed(this, CompatUtils.classifyException(e), e);
            }
        } finally {
            finished.countDown();
            engine.onTaskFinished(this);
        }
    }

    private void transfer() throws Exception {
        long start = 0L;
        if (info.downloadedBytes > 0L) {
            long saved = storage.length(info.file);
            // Continue only from what really is in the file.
            start = saved < 0L ? 0L : Math.min(saved, info.downloadedBytes);
        }
        Request.Builder builder = new Request.Builder().url(info.url);
        for (Map.Entry<String, String> header : info.headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (start > 0L) {
            builder.header("Range", "bytes=" + start + "-");
        }
        call = client.newCall(builder.build());
        if (cancelled) {
            return;
        }
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw CompatUtils.createHttpError(response.code());
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new DownloadException("empty_response_body", 0);
            }
            // A server that ignores the range sends the whole file again.
            boolean append = start > 0L && response.code() == 206;
            if (!append) {
                start = 0L;
            }
            long contentLength = body.contentLength();
            info.downloadedBytes = start;
            info.totalBytes = contentLength >= 0L ? start + contentLength : -1L;
            engine.onTaskProgress(this);
            byte[] buffer = new byte[8192];
            long lastReport = System.currentTimeMillis();
            long bytesAtLastReport = start;
            try (InputStream in = body.byteStream(); OutputStream out = storage.openOutput(info.file, append)) {
                int read;
                while (!cancelled && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    info.downloadedBytes += read;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= progressIntervalMillis) {
                        long elapsed = now - lastReport;
                        info.bytesPerSecond = (info.downloadedBytes - bytesAtLastReport) * 1000L / elapsed;
                        info.remainingMillis = info.totalBytes > 0L && info.bytesPerSecond > 0L
                                ? (info.totalBytes - info.downloadedBytes) * 1000L / info.bytesPerSecond
                                : -1L;
                        lastReport = now;
                        bytesAtLastReport = info.downloadedBytes;
                        engine.onTaskProgress(this);
                    }
                }
            }
        }
        if (cancelled) {
            return;
        }
        if (info.totalBytes > 0L && info.downloadedBytes < info.totalBytes) {
            throw new DownloadException("download_incomplete", 0);
        }
        info.totalBytes = info.downloadedBytes;
        engine.onTaskCompleted(this);
    }
}
