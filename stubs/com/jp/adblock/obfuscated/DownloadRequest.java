// Stand-in for the download library that the decompiled app used (no registry here serves it):
// what to fetch (url), where to save it (file: a path, file:// or content:// URI) and how.
package com.jp.adblock.obfuscated;

import java.util.LinkedHashMap;
import java.util.Map;

public class DownloadRequest {
    /** Derived from url and file, so the same fetch into the same place keeps one record. */
    public final int id;
    public final String url;
    public final String file;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public Priority priority = Priority.NORMAL;
    public NetworkType networkType = NetworkType.ALL;
    /** What enqueueing does when a record with the same id already exists. */
    public ConflictStrategy conflictStrategy = ConflictStrategy.UPDATE_ACCORDINGLY;
    /** True: the download is queued to start at once; false: it is only added. */
    public boolean hasConfiguredKeys = true;
    public JsonParcelMap downloadMetadata = JsonParcelMap.EMPTY;
    /** How many times a download that failed on the network is retried by itself. */
    public int maxRetries = 3;

    public DownloadRequest(String url, String file) {
        this.url = url;
        this.file = file;
        this.id = url.hashCode() * 31 + file.hashCode();
    }

    public final void addHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public String toString() {
        return "DownloadRequest(id=" + id + ", url=" + url + ", file=" + file + ")";
    }
}
