/*
 * Loads ContentState, when its instance is set, inside a trace section; the finally block closes
 * the section even if loading throws.
 */
package com.jp.adblock.obfuscated;

import android.os.Trace;

public final class EmojiInitTask implements Runnable {
    @Override
    public final void run() {
        try {
            Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
            if (ContentState.instance != null) {
                ContentState.get().load();
            }
        } finally {
            Trace.endSection();
        }
    }
}
