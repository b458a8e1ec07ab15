package com.jp.adblock.obfuscated;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Runs when the network is validated again after missing filter lists could not be fetched
 * (kind 1): the pass that fetches missing lists is launched once more.
 */
public final class ConnectivityTask implements Function0<Object> {
    public final Context context;
    public final int kind;

    public ConnectivityTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 1) {
            throw new IllegalStateException("ConnectivityTask kind " + kind);
        }
        return CoroutineLauncher.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), new UpdatePass(context, null), 2);
    }
}
