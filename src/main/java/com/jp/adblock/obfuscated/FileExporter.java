package com.jp.adblock.obfuscated;

import android.content.Context;

/**
 * Writes exported files to content URIs chosen by the user; MultiTask kind 13 opens the output
 * stream for one URI through this exporter's context.
 */
public final class FileExporter {
    public final Context context;

    public FileExporter(Context context) {
        this.context = context;
    }
}
