package com.jp.adblock.obfuscated

/**
 * Periodic cleanup sweep: every [CLEANUP_INTERVAL_MS] it fails, with
 * "timeout", each pending download whose timestamp is more than
 * [CLEANUP_TIMEOUT_MS] old.
 */
internal class CacheTimeoutCleaner {
    suspend fun run() {
        while (true) {
            TextHighlighter.delayCoroutine(CLEANUP_INTERVAL_MS)
            val now = System.currentTimeMillis()
            // filter builds a copy, so failDownload may change pending during the loop. With a 15
            // s sweep, a download is failed 45 to 60 s after its timestamp.
            val stale = BlobDownloadBridge.pending.filter { now - it.value.timestamp > CLEANUP_TIMEOUT_MS }
            for ((fid, _) in stale) {
                BlobDownloadBridge.failDownload(fid, "timeout")
            }
        }
    }

    private companion object {
        const val CLEANUP_INTERVAL_MS = 15000L
        const val CLEANUP_TIMEOUT_MS = 45000L
    }
}
