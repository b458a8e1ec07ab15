package com.jp.adblock.obfuscated;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

/**
 * Android helpers of the download code.
 */
public final class AndroidUtils {
    private AndroidUtils() {
    }

    /** The single document behind a content URI, to read its name, type or size. */
    public static DocumentFile openDocument(Context context, Uri uri) {
        DocumentFile document = DocumentFile.fromSingleUri(context, uri);
        if (document == null) {
            throw new IllegalArgumentException("Not a document: " + uri);
        }
        return document;
    }
}
