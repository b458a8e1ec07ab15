package com.jp.adblock.obfuscated;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Where process-wide background work runs: a scope not bound to any screen, on the IO threads.
 */
public final class BackgroundScope {
    public static final CoroutineScope scope = GlobalScope.INSTANCE;
    public static final CoroutineContext context = Dispatchers.getIO();

    private BackgroundScope() {
    }
}
