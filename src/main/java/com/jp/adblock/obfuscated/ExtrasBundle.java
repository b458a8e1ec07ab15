package com.jp.adblock.obfuscated;

import java.util.LinkedHashMap;

/**
 * Key/value extras of a download request (e.g. KEY_DOWNLOAD_FILE_NAME). Kind 0 starts empty and
 * keeps insertion order.
 */
public final class ExtrasBundle {
    public final int kind;
    public final LinkedHashMap<String, String> map;

    public ExtrasBundle(int kind) {
        if (kind != 0) {
            throw new IllegalStateException("ExtrasBundle kind " + kind);
        }
        this.kind = kind;
        this.map = new LinkedHashMap<>();
    }
}
