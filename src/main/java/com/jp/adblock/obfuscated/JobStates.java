package com.jp.adblock.obfuscated;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.intrinsics.UndispatchedKt;

/**
 * Job state helpers of kotlinx JobSupport and its undispatched start.
 */
public final class JobStates {
    private JobStates() {
    }

    /** The value a completed job holds, with the incomplete-state box removed. */
    public static Object unboxState(Object state) {
        return JobSupportKt.unboxState(state);
    }

    /**
     * Runs block on this thread inside coroutine. Returns its result, throws its failure, or gives
     * COROUTINE_SUSPENDED when it suspended. alwaysRethrow true is the only mode the callers use.
     */
    public static Object startUndispatched(ScopeCoroutine coroutine, boolean alwaysRethrow, Object receiver, Function2 block) {
        if (alwaysRethrow) {
            return UndispatchedKt.startUndispatchedOrReturn(coroutine, receiver, block);
        }
        return UndispatchedKt.startUndispatchedOrReturnIgnoreTimeout(coroutine, receiver, block);
    }
}
