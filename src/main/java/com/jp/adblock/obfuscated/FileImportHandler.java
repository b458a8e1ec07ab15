package com.jp.adblock.obfuscated;

import android.content.Intent;
import android.net.Uri;

/**
 * Imports a file the user picked with the system file picker. It runs off the UI thread (a
 * TaskRunnable of kind 2 calls it).
 */
public interface FileImportHandler {
    /** uri is the picked document; data is the picker's result intent, with its grant flags. */
    void handle(Uri uri, Intent data);
}
