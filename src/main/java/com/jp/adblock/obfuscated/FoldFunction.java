package com.jp.adblock.obfuscated;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CopyableThreadContextElement;

/**
 * Fold steps over coroutine context elements, picked by kind. Kind 4 tells whether the context
 * holds any element that must be copied into a child coroutine.
 */
public final class FoldFunction implements Function2 {
    public final int kind;

    public FoldFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object accumulated, Object element) {
        switch (kind) {
            case 4:
                return (Boolean) accumulated || ((CoroutineContext.Element) element) instanceof CopyableThreadContextElement;
            default:
                throw new IllegalStateException("FoldFunction kind " + kind);
        }
    }
}
