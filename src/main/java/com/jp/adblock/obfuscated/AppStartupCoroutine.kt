package com.jp.adblock.obfuscated

import android.content.Context
import com.oh.bro.app.MyApp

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
