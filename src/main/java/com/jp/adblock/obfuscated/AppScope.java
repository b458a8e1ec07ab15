package com.jp.adblock.obfuscated;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * The application-wide coroutine scope. It lives as long as the process, and a failing job does
 * not cancel the others.
 */
public final class AppScope {
    public static final CoroutineScope instance = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));

    private AppScope() {
    }
}
