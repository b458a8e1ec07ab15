package com.jp.adblock.obfuscated

import kotlinx.coroutines.delay

/**
 * Periodic cleanup sweep: every [CLEANUP_INTERVAL_MS] it fails, with
 * "timeout", each pending download whose last activity is more than
 * [CLEANUP_TIMEOUT_MS] old.
 */
internal class CacheTimeoutCleaner {
    suspend fun run() {
        while (true) {
            delay(CLEANUP_INTERVAL_MS)
            val now = System.currentTimeMillis()
            // filter builds a copy, so failDownload may change pending during the loop. With a 15
            // s sweep, a download is failed 45 to 60 s after its last activity.
            val stale = BlobDownloadBridge.pending.filter { now - (it.value as BlobDownload).lastActivity > CLEANUP_TIMEOUT_MS }
            for ((fid, _) in stale) {
                BlobDownloadBridge.failDownload(fid as String, "timeout")
            }
        }
    }

    private companion object {
        const val CLEANUP_INTERVAL_MS = 15000L
        const val CLEANUP_TIMEOUT_MS = 45000L
    }
}
