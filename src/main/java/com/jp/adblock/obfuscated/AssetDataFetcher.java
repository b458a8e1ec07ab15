/*
 * Opens a file from the app's bundled assets through AssetManager and hands it to the caller's
 * ResultCallback. The kind chosen at construction picks the form: 0 gives an AssetFileDescriptor,
 * and any other value gives an InputStream. That same kind decides three things together: the
 * class getDataClass reports, the open call loadData makes, and the close call cleanup makes.
 * loadData keeps the opened object in data so that cleanup can close it later.
 */
package com.jp.adblock.obfuscated;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class AssetDataFetcher implements DataFetcher {
    public final AssetManager assetManager;
    public final int kind;
    public final String assetPath;
    /**
     * Set only after a successful open. It stays null when opening throws, and cleanup then
     * returns early without closing anything.
     */
    public Object data;

    public AssetDataFetcher(AssetManager assetManager, String str, int i) {
        this.kind = i;
        this.assetManager = assetManager;
        this.assetPath = str;
    }

    @Override
    public final Class getDataClass() {
        switch (this.kind) {
            case 0:
                return AssetFileDescriptor.class;
            default:
                return InputStream.class;
        }
    }

    @Override
    public final void cleanup() {
        Object object = this.data;
        if (object == null) {
            return;
        }
        // An IOException from close is caught and ignored, so cleanup never throws for a failed
        // close.
        try {
            switch (this.kind) {
                case 0:
                    ((AssetFileDescriptor) object).close();
                    return;
                default:
                    ((InputStream) object).close();
                    return;
            }
        } catch (IOException unused) {
        }
    }

    @Override
    public final int getDataSource() {
        // The same constant source code is reported for every kind.
        return 1;
    }

    @Override
    public final void loadData(Priority priority, ResultCallback loadCallback) {
        try {
            AssetManager assetManager = this.assetManager;
            String str = this.assetPath;
            Object fd;
            switch (this.kind) {
                case 0:
                    fd = assetManager.openFd(str);
                    break;
                default:
                    fd = assetManager.open(str);
                    break;
            }
            // Stored before the callback runs, so cleanup can still close the object even if the
            // consumer never does.
            this.data = fd;
            loadCallback.onDataReady(fd);
        } catch (IOException e) {
            // Logs only when the tag is enabled at level 3. onLoadFailed is called with the
            // exception whether or not anything was logged.
            if (Log.isLoggable("AssetPathFetcher", 3)) {
                Log.d("AssetPathFetcher", "Failed to load data from asset manager", e);
            }
            loadCallback.onLoadFailed(e);
        }
    }

    /**
     * Empty because loadData finishes its open before returning, so there is no in-flight work
     * held here to stop.
     */
    @Override
    public final void cancel() {
    }
}
