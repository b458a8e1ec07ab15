package com.jp.adblock.obfuscated;

import android.util.TypedValue;

/** A TypedValue per thread for resource look-ups, so they need not allocate one each time. */
public final class ThreadLocalHolder {
    public static final ThreadLocal<TypedValue> tempTypedValue = new ThreadLocal<TypedValue>() {
        @Override
        protected TypedValue initialValue() {
            return new TypedValue();
        }
    };

    private ThreadLocalHolder() {
    }
}
