package com.jp.adblock.obfuscated;

import java.io.File;

/**
 * Startup cleanup of the cache folder (kind 1): images saved for sharing in an earlier session
 * are deleted, since no share that used them is still running.
 */
public final class CacheCleaner implements Runnable {
    public final File cacheDir;
    public final int kind;

    public CacheCleaner(File cacheDir, byte kind) {
        this.cacheDir = cacheDir;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                deleteTree(new File(cacheDir, "shared_images"));
                return;
            default:
                throw new IllegalStateException("CacheCleaner kind " + kind);
        }
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
