package com.jp.adblock.obfuscated;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Two callbacks, picked by kind: 1 is a status.txt edit (updateStatus) that keeps only the
 * statuses of the list addresses in target (normalized URLs still configured); 2 hands the
 * first value given to accept to the Function1 in target and drops any later one, so a
 * dark-mode answer from the light sensor or its fallback arrives once.
 */
public final class ConsumableCallbackWrapper implements Mapper {
    public final int kind;
    public final Object target;
    private final AtomicBoolean consumed = new AtomicBoolean();

    public ConsumableCallbackWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object map(Object obj) {
        if (kind != 1) {
            throw new IllegalStateException("ConsumableCallbackWrapper kind " + kind + " is no status edit");
        }
        ((Map) obj).keySet().retainAll((Set) target);
        return Unit.INSTANCE;
    }

    public void accept(Object value) {
        if (kind != 2) {
            throw new IllegalStateException("ConsumableCallbackWrapper kind " + kind + " takes no value");
        }
        if (consumed.compareAndSet(false, true)) {
            ((Function1) target).invoke(value);
        }
    }
}
