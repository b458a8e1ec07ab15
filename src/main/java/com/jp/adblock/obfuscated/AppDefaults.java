package com.jp.adblock.obfuscated;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Exposes the shared default dispatcher, Dispatchers.Default.
 */
public abstract class AppDefaults {
    public static final CoroutineDispatcher defaultValue;

    static {
        defaultValue = Dispatchers.getDefault();
        // reading the field triggers initialization of SharedConstants
        int e = SharedConstants.value;
    }
}
