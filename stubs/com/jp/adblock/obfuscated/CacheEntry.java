// Stand-in for the download library that the decompiled app used (no registry here serves it):
// one row of the table "requests" as the library's generated queries read it.
package com.jp.adblock.obfuscated;

import java.util.LinkedHashMap;
import java.util.Map;

public class CacheEntry {
    public int id;
    public String namespace = "";
    public String url = "";
    public String file = "";
    public int group;
    public Priority priority = Priority.NORMAL;
    public Map<String, String> headers = new LinkedHashMap<>();
    public long writtenBytes;
    public long totalBytes = -1L;
    public DownloadStatusCode status = DownloadStatusCode.NONE;
    public DownloadError error = DownloadError.NONE;
    public NetworkType networkType = NetworkType.ALL;
    public long created;
    public String tag;
    public ConflictStrategy enqueueAction = ConflictStrategy.UPDATE_ACCORDINGLY;
    public long identifier;
    public boolean downloadOnEnqueue = true;
    public JsonParcelMap extras = JsonParcelMap.EMPTY;
    public int autoRetryMaxAttempts;
    public int autoRetryAttempts;

    public final void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setFile(String file) {
        this.file = file;
    }

    @Override
    public String toString() {
        return "CacheEntry(id=" + id + ", url=" + url + ", file=" + file + ", status=" + status + ")";
    }
}
