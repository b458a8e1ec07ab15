package com.jp.adblock.obfuscated;

/** Something that frees what it holds when released. */
public interface Releaser {
    void release();

    static void release(Releaser releaser) {
        releaser.release();
    }
}
