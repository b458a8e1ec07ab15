package com.jp.adblock.obfuscated;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Runs when the network is validated again after a filter update got nothing (kind 0): the full
 * update is launched once more.
 */
public final class FilterListsFailureCallback implements Function0<Object> {
    public final Context context;
    public final int kind;

    public FilterListsFailureCallback(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 0) {
            throw new IllegalStateException("FilterListsFailureCallback kind " + kind);
        }
        return CoroutineLauncher.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), new UpdatePass(context, true, null), 2);
    }
}
