package com.jp.adblock.obfuscated;

import android.content.Intent;
import android.content.pm.PackageManager;

import kotlin.jvm.functions.Function1;

/**
 * List filters, chosen by kind. 3: keeps the intents some installed activity can handle.
 */
public final class FilterPredicate implements Function1<Object, Boolean> {
    public final int kind;
    public final Object target;

    public FilterPredicate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Boolean invoke(Object item) {
        switch (kind) {
            default:
                return ((Intent) item).resolveActivity((PackageManager) target) != null;
        }
    }
}
