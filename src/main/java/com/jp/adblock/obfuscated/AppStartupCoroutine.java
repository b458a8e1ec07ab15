package com.jp.adblock.obfuscated;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine body that runs the app's start-up work (MyApp.initialize under its lock, see
 * AppStartupCoroutine.kt) on whatever dispatcher it is launched with. The two flags are handed to
 * appStartup unchanged; after a custom filter is saved they tell which kind changed.
 */
public final class AppStartupCoroutine implements Function2<Object, Continuation<? super Unit>, Object> {
    public final Context context;
    public final boolean logInit;
    public final boolean invoke;

    public AppStartupCoroutine(Context context, boolean logInit, boolean invoke, Continuation<?> completion) {
        this.context = context;
        this.logInit = logInit;
        this.invoke = invoke;
    }

    @Override
    public final Object invoke(Object scope, Continuation<? super Unit> continuation) {
        return AppStartupCoroutineKt.appStartup(context, logInit, invoke, continuation);
    }
}
