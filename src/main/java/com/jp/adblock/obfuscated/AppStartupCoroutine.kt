package com.jp.adblock.obfuscated

import android.content.Context
import com.oh.bro.app.MyApp
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal suspend fun appStartup(
    context: Context,
    logInit: Boolean,
    invoke: Boolean,
) {
    // The lock serialises the filter sync, and finally releases it even if the sync throws.
    val mutex = MyApp.appLock
    mutex.lock()
    try {
        ServiceLocator.syncAdFilters(context, logInit, invoke)
    } finally {
        mutex.unlock(null)
    }
}

/**
 * The coroutine body that runs appStartup on whatever dispatcher it is launched with (ToastUtils
 * launches it after a custom filter is saved). The two flags go to appStartup unchanged and tell
 * which kind of filter changed.
 */
class AppStartupCoroutine(
    @JvmField val context: Context,
    @JvmField val logInit: Boolean,
    @JvmField val filterLists: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (Any?, Continuation<Unit>) -> Any? {
    override fun invoke(scope: Any?, continuation: Continuation<Unit>): Any? =
        suspend { appStartup(context, logInit, filterLists) }.startCoroutineUninterceptedOrReturn(continuation)
}
