package com.jp.adblock.obfuscated;

import android.content.Context;

/**
 * Keeps a context for work that needs one later, such as finding the cache directory. kind tells
 * which user built it (5: the image cache directory getter).
 */
public final class ContextHolder {
    public final Context context;
    public final int kind;

    public ContextHolder(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
