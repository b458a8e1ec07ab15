package com.jp.adblock.obfuscated

/**
 * Posted after the share chooser of a page's share request closes (kind 8): when no app was
 * chosen by then (the chosen broadcast, ShareReceiver, has not answered it), the request is
 * still pending and is answered "AbortError".
 */
class PostRunnable2(@JvmField val kind: Int, @JvmField val callback: CallbackDispatcher) : Runnable {
    override fun run() {
        if (WebShareBridge.pendingShare === callback) {
            WebShareBridge.pendingShare = null
            callback.map("AbortError")
        }
    }
}
