package com.jp.adblock.obfuscated;

import java.io.File;

import kotlin.io.FilesKt;

/**
 * File helpers of the viewer's cache folders.
 */
public final class FileHelpers {
    private FileHelpers() {
    }

    /** Deletes the file, or the folder with everything in it; true when all of it is gone. */
    public static boolean delete(File file) {
        return FilesKt.deleteRecursively(file);
    }
}
