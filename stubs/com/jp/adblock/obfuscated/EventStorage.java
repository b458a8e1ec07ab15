// Stand-in for the download library that the decompiled app used (no registry here serves it).
package com.jp.adblock.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * Download operations run on the engine thread (see UploadJob). Each returns the downloads it
 * acted on, which the caller reports to the listeners. cache gives locked read access to the
 * download records.
 */
public abstract class EventStorage {
    public final EventCache cache;

    protected EventStorage(EventCache cache) {
        this.cache = cache;
    }

    // Pauses the given downloads and returns the ones paused.
    public abstract ArrayList fetchAll(List records);

    // Resumes the downloads with the given ids and returns the ones resumed.
    public abstract ArrayList findByIds(List tags);

    // Retries the downloads with the given ids and returns the ones queued again.
    public abstract ArrayList removeAll(List ids);
}
