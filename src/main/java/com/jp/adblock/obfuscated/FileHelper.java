package com.jp.adblock.obfuscated;

import java.io.File;

public final class FileHelper {
    public static final FileHelper INSTANCE = new FileHelper();

    private FileHelper() {
    }

    /**
     * Makes the folder and its missing parents. Returns whether it exists as a folder afterwards;
     * a failure is left for the caller's file access to report.
     */
    public static boolean ensureDir(File dir) {
        return dir.isDirectory() || dir.mkdirs() || dir.isDirectory();
    }
}
