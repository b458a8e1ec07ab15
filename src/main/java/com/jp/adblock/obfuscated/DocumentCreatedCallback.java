package com.jp.adblock.obfuscated;

import android.net.Uri;

/**
 * Told on the UI thread about the document created in the custom download folder.
 */
public interface DocumentCreatedCallback {
    void onDocumentCreated(Uri document);
}
