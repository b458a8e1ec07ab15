package com.jp.adblock.obfuscated;

import android.text.EmojiConsistency;

import androidx.annotation.RequiresApi;

import java.util.Set;

/**
 * API 34 source of the emoji sequences the system font already draws consistently, so emoji
 * processing can leave them alone.
 */
@RequiresApi(34)
public final class Api34Impl {
    private Api34Impl() {
    }

    public static Set<int[]> create() {
        return EmojiConsistency.getEmojiConsistencySet();
    }
}
