package com.jp.adblock.obfuscated;

import java.io.File;

import kotlin.io.FilesKt;

/** Deletes a file or a whole directory tree (kind 0), as far as it can; failures are ignored. */
public final class DeleteTask implements Runnable {
    public final File file;
    public final int kind;

    public DeleteTask(File file, int kind) {
        this.file = file;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FilesKt.deleteRecursively(file);
                return;
            default:
                throw new IllegalStateException("DeleteTask kind " + kind);
        }
    }
}
