package com.jp.adblock.obfuscated

import android.content.Context
import com.jp.adblock.AdBlockController
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The engine load that ServiceLocator.getOrCreateInstance starts: the filter sync (under the app
 * lock, without compiling the custom rules or showing a result) and then the wait for the engine
 * load it started.
 */
class SessionBuilder(
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        appStartup(context, false, false)
        AdBlockController.awaitLoaded()
    }
}
