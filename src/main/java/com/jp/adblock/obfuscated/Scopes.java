package com.jp.adblock.obfuscated;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

/** Coroutine scopes of lifecycle owners. */
public final class Scopes {
    private Scopes() {
    }

    /** The owner's scope: its coroutines are cancelled when the owner is destroyed. */
    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
