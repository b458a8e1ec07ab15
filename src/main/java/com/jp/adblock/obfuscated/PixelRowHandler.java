package com.jp.adblock.obfuscated;

import android.util.Log;

/**
 * Disposes of a page-image part that is no longer shown.
 */
public final class PixelRowHandler {
    public static final PixelRowHandler INSTANCE = new PixelRowHandler();

    private PixelRowHandler() {
    }

    /** Closes the part, which deletes its temporary file. */
    public final void handle(PixelRowFile file) {
        try {
            file.close();
        } catch (RuntimeException e) {
            Log.w("PixelRowHandler", "Could not delete " + file.file, e);
        }
    }
}
