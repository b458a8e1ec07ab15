package com.jp.adblock.obfuscated;

import kotlin.jvm.functions.Function0;

/**
 * A function of no arguments (a Kotlin () -> Any?): get runs it. The call sites name the same call
 * after what it does there (a click, an update, a completion, a release), and invoke lets it be
 * passed where a Kotlin function is expected.
 */
public interface TouchConfig extends Function0<Object> {
    Object get();

    @Override
    default Object invoke() {
        return get();
    }

    default void handleClick() {
        get();
    }

    default void apply() {
        get();
    }

    default void complete() {
        get();
    }

    default void release() {
        get();
    }
}
