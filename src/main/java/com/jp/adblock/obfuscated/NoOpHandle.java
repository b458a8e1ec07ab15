package com.jp.adblock.obfuscated;

import kotlinx.coroutines.DisposableHandle;

/**
 * A disposable handle with nothing to release: disposing it has no effect. owner is only kept for
 * the one who made it (Launcher.createHandle passes none).
 */
public final class NoOpHandle implements DisposableHandle {
    public final Object owner;

    public NoOpHandle(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final String toString() {
        return "NoOpHandle";
    }
}
