package com.jp.adblock.obfuscated

import android.content.Context
import com.oh.bro.app.MyApp

internal suspend fun appStartup(
    context: Context,
    logInit: Boolean,
    invoke: Boolean,
) {
    // The lock serialises initialization, and finally releases it even if initialize throws.
    val mutex = MyApp.initLock
    mutex.lock()
    try {
        MyApp.initialize(context, logInit, invoke)
    } finally {
        mutex.unlock(null)
    }
}
