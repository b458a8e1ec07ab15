package com.jp.adblock.obfuscated

import kotlin.coroutines.Continuation

/**
 * Suspend block (scope, continuation) -> result that reads a quick guide asset: the text of the
 * asset at path, or null when it cannot be read. It never suspends. kind 4 is the only kind its
 * callers build (QuickGuideLoader, for a page's illustration).
 */
class ConsumerBlock(
    @JvmField val guide: QuickGuideDialog,
    @JvmField val path: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = guide.readAsset(path)
}
