package com.jp.adblock.obfuscated;

/** Frees memory caches when the system runs low (kind 1: the decoded backdrop images). */
public final class CacheTrim implements Runnable {
    public final int kind;

    public CacheTrim(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                BackdropLoader.trimMemory();
                return;
            default:
                throw new IllegalStateException("CacheTrim kind " + kind);
        }
    }
}
