package com.jp.adblock.obfuscated;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Combines a parent coroutine context with added elements the way kotlinx does for a new coroutine
 * (copyable thread-context elements are copied) or for withContext (they are merged).
 */
public final class ContextMerger {
    private ContextMerger() {
    }

    /**
     * With isNewCoroutine the result is the context of a coroutine started in a scope holding
     * original, which also gets the default dispatcher when it has none.
     */
    public static CoroutineContext mergeWith(final CoroutineContext original, CoroutineContext added, boolean isNewCoroutine) {
        if (isNewCoroutine) {
            CoroutineScope scope = new CoroutineScope() {
                @Override
                public CoroutineContext getCoroutineContext() {
                    return original;
                }
            };
            return CoroutineContextKt.newCoroutineContext(scope, added);
        }
        return CoroutineContextKt.newCoroutineContext(original, added);
    }
}
