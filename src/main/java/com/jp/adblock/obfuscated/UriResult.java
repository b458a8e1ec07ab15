package com.jp.adblock.obfuscated;

import android.net.Uri;

/**
 * The outcome of a document or folder pick handed to a waiting PendingResult: the picked Uri,
 * null when the picker returned none.
 */
public final class UriResult {
    public final Uri uri;

    public UriResult(Uri uri) {
        this.uri = uri;
    }
}
