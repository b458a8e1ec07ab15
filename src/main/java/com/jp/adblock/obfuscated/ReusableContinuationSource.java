package com.jp.adblock.obfuscated;

import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * A continuation that can hand out its cached cancellable continuation for reuse; returns null
 * when none is available.
 */
public interface ReusableContinuationSource {
    CancellableContinuationImpl claimReusableContinuation();
}
