package com.jp.adblock.obfuscated;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Context fold steps chosen by kind. Kind 1 adds one element to an accumulated context, as
 * context plus does: an element with the same key is replaced, and the continuation interceptor
 * is kept last so it is found first.
 */
public final class ContextOperation implements Function2 {
    public final int kind;

    public ContextOperation(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object acc, Object element) {
        switch (kind) {
            case 1:
                return plusElement((CoroutineContext) acc, (CoroutineContext.Element) element);
            default:
                throw new IllegalStateException("Unknown context operation " + kind);
        }
    }

    private static boolean isEmpty(Object context) {
        return context == EmptyCoroutineContext.INSTANCE;
    }

    private static CoroutineContext plusElement(CoroutineContext acc, CoroutineContext.Element element) {
        CoroutineContext removed = acc.minusKey(element.getKey());
        if (isEmpty(removed)) {
            return element;
        }
        ContinuationInterceptor interceptor = (ContinuationInterceptor) removed.get(ContinuationInterceptor.Key);
        if (interceptor == null) {
            return new CombinedContext(removed, element);
        }
        CoroutineContext left = removed.minusKey(ContinuationInterceptor.Key);
        if (isEmpty(left)) {
            return new CombinedContext(element, interceptor);
        }
        return new CombinedContext(new CombinedContext(left, element), interceptor);
    }
}
