// Stand-in for the download library that the decompiled app used (no registry here serves it):
// one download and its progress, as stored in the download records and handed to listeners.
package com.jp.adblock.obfuscated;

import java.util.LinkedHashMap;
import java.util.Map;

public class DownloadInfo {
    public int id;
    public String namespace = "";
    public String url = "";
    /** Where the bytes go: a path, a file:// or a content:// URI. */
    public String file = "";
    public int group;
    public Priority priority = Priority.NORMAL;
    public Map<String, String> headers = new LinkedHashMap<>();
    public long downloadedBytes;
    /** -1 while the server has not told the size. */
    public long totalBytes = -1L;
    public DownloadStatusCode status = DownloadStatusCode.NONE;
    public DownloadError error = DownloadError.NONE;
    public NetworkType networkType = NetworkType.ALL;
    public long createdAt;
    public long updatedAt;
    public String tag;
    public ConflictStrategy policy = ConflictStrategy.UPDATE_ACCORDINGLY;
    public DownloadExtras extras = new DownloadExtras(new LinkedHashMap<>());
    public int maxRetries;
    public int retries;
    /** Measured while downloading; 0 otherwise. */
    public long bytesPerSecond;
    /** Estimated time left while downloading; -1 when unknown. */
    public long remainingMillis = -1L;

    /** Percent done, or -1 when the total size is unknown. */
    public final int getProgress() {
        if (totalBytes <= 0L) {
            return status == DownloadStatusCode.COMPLETED ? 100 : -1;
        }
        if (downloadedBytes >= totalBytes) {
            return 100;
        }
        return (int) (downloadedBytes * 100L / totalBytes);
    }

    public final DownloadInfo copy() {
        DownloadInfo copy = new DownloadInfo();
        copy.id = id;
        copy.namespace = namespace;
        copy.url = url;
        copy.file = file;
        copy.group = group;
        copy.priority = priority;
        copy.headers = new LinkedHashMap<>(headers);
        copy.downloadedBytes = downloadedBytes;
        copy.totalBytes = totalBytes;
        copy.status = status;
        copy.error = error;
        copy.networkType = networkType;
        copy.createdAt = createdAt;
        copy.updatedAt = updatedAt;
        copy.tag = tag;
        copy.policy = policy;
        copy.extras = extras;
        copy.maxRetries = maxRetries;
        copy.retries = retries;
        copy.bytesPerSecond = bytesPerSecond;
        copy.remainingMillis = remainingMillis;
        return copy;
    }

    @Override
    public String toString() {
        return "DownloadInfo(id=" + id + ", url=" + url + ", file=" + file + ", status=" + status
                + ", error=" + error + ", downloaded=" + downloadedBytes + ", total=" + totalBytes + ")";
    }
}
