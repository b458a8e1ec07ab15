/*
 * A Glide model loader that routes a Uri. A file-scheme Uri whose path the file delegate accepts
 * is loaded as a File by fileDelegate, and any other Uri goes to uriDelegate. localFile makes that
 * choice for both buildLoadData and handles, so the two agree on the route.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;

/**
 * Loads a Uri through the File loader when it names a local file, and through the Uri loader
 * otherwise, both producing dataClass.
 */
public final class FileUriLoader implements ModelLoader<Uri, Object> {
    public final Context context;
    public final ModelLoader fileDelegate;
    public final ModelLoader uriDelegate;
    public final Class dataClass;

    public FileUriLoader(Context context, ModelLoader fileDelegate, ModelLoader uriDelegate, Class dataClass) {
        // Keeps the application context, so the loader does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.fileDelegate = fileDelegate;
        this.uriDelegate = uriDelegate;
        this.dataClass = dataClass;
    }

    private File localFile(Uri uri) {
        String path = uri.getPath();
        if ("file".equals(uri.getScheme()) && path != null) {
            File file = new File(path);
            if (fileDelegate.handles(file)) {
                return file;
            }
        }
        return null;
    }

    @Override
    public LoadData<Object> buildLoadData(Uri uri, int width, int height, Options options) {
        File file = localFile(uri);
        if (file != null) {
            return fileDelegate.buildLoadData(file, width, height, options);
        }
        return uriDelegate.buildLoadData(uri, width, height, options);
    }

    @Override
    public boolean handles(Uri uri) {
        // True when either route accepts the Uri; a file Uri that the file delegate rejects may
        // still be taken by uriDelegate.
        return localFile(uri) != null || uriDelegate.handles(uri);
    }
}
