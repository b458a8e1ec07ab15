package com.jp.adblock.obfuscated

import com.oh.bro.activity.MainActivity
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The main screen's lifecycle coroutine picked by ActivityLifecycleCoroutine.Variant ordinal:
 * 0 follows the feed read state and refreshes the home sections, 1 takes the wallpaper's color
 * as the dynamic-color backdrop (CollectTask kinds 2 and 3).
 */
suspend fun MainActivity.runLifecycleTask(variant: Int): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        CollectTask(this, null, (variant + 2).toByte()).invoke(null, continuation)
    }
