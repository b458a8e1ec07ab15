/*
 * Holds what is needed to read a named file or asset and report the outcome: an executor that runs
 * dispatched callbacks, an error handler, and a key chosen by platform level. enqueueCallback
 * wraps a result in a DispatchTask and hands it to the executor. openStream opens an asset through
 * a file descriptor and turns a failed open into null.
 */
package com.jp.adblock.obfuscated;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class FileLoader {
    public final byte[] key;

    public final Executor executor;
    public boolean loaded;

    public final String name;

    public final File file;
    public FileEntry[] callbacks;
    public final EventListener errorHandler;
    public byte[] buffer;

    public FileLoader(AssetManager assets, Executor executor, EventListener errorHandler, String name, File file) {
        this.loaded = false;
        this.executor = executor;
        this.errorHandler = errorHandler;
        this.name = name;
        this.file = file;
        // The version mark depends on the running platform; older releases get none.
        int sdk = Build.VERSION.SDK_INT;
        byte[] k = null;
        // Below API 29, key stays null, so any code that reads key must accept null.
        if (sdk >= 31) {
            k = AdFilterUtils.versionMark15;
        } else if (sdk == 29 || sdk == 30) {
            k = AdFilterUtils.versionMark10;
        }
        this.key = k;
    }

    public final void enqueueCallback(final int success, final Serializable object) {
        // The DispatchTask is built with kind 2 and this loader, and it runs on whatever thread
        // the executor uses, not on the caller's thread.
        final DispatchTask dispatchTask = new DispatchTask(success, 2, this, object);
        this.executor.execute(dispatchTask);
    }

    public final FileInputStream openStream(final AssetManager assetManager, final String s) throws IOException {
        try {
            AssetFileDescriptor assetFileDescriptor = assetManager.openFd(s);
            return assetFileDescriptor.createInputStream();
        } catch (final FileNotFoundException ex) {
            // A compressed asset cannot be opened as a file descriptor.
            final String message = ex.getMessage();
            // Every FileNotFoundException ends in null, and only the compressed case also calls
            // errorHandler.onDone, so callers must check for null.
            if (message != null && message.contains("compressed")) {
                this.errorHandler.onDone();
            }
            return null;
        }
    }
}
