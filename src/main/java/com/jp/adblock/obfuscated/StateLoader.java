package com.jp.adblock.obfuscated;

import kotlin.coroutines.Continuation;

/**
 * A suspending load that SuspendContinuationB re-enters with itself when it resumes.
 */
public interface StateLoader {
    Object load(boolean flag, Continuation continuation);
}
