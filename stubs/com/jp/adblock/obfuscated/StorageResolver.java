// Stand-in for the download library that the decompiled app used (no registry here serves it):
// opens, measures and deletes the place a download is saved to, which is either a plain path or
// a file:// or content:// URI.
package com.jp.adblock.obfuscated;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class StorageResolver {
    public final Context context;

    /** tempDir is the engine's folder for its own temporary files; this engine writes none. */
    public StorageResolver(Context context, String tempDir) {
        this.context = context;
    }

    private static boolean isUri(String file) {
        return file.startsWith("content://") || file.startsWith("file://");
    }

    private static File asFile(String file) {
        return file.startsWith("file://") ? new File(Uri.parse(file).getPath()) : new File(file);
    }

    /** Opens the destination for writing, at its end when append is true, else emptied. */
    public OutputStream openOutput(String file, boolean append) throws IOException {
        if (file.startsWith("content://")) {
            OutputStream out = context.getContentResolver().openOutputStream(Uri.parse(file),
                    append ? "wa" : "wt");
            if (out == null) {
                throw new IOException("FNC");
            }
            return out;
        }
        File target = asFile(file);
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("FNC");
        }
        return new FileOutputStream(target, append);
    }

    /** Size of what is saved so far, or -1 when there is nothing or it cannot be told. */
    public long length(String file) {
        if (file.startsWith("content://")) {
            ContentResolver resolver = context.getContentResolver();
            try (Cursor cursor = resolver.query(Uri.parse(file), new String[]{OpenableColumns.SIZE},
                    null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getLong(0);
                }
            } catch (RuntimeException e) {
                return -1L;
            }
            return -1L;
        }
        File target = asFile(file);
        return target.isFile() ? target.length() : -1L;
    }

    public boolean exists(String file) {
        if (isUri(file) && file.startsWith("content://")) {
            return length(file) >= 0L;
        }
        return asFile(file).isFile();
    }
}
