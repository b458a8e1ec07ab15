package com.jp.adblock.obfuscated;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

/**
 * Only adds the Job type to BaseSession. The cache and active values pass straight
 * through.
 */
public class SessionWrapper extends BaseSession implements Job {
    public SessionWrapper(CoroutineContext cache, boolean active) {
        super(cache, active);
    }
}
