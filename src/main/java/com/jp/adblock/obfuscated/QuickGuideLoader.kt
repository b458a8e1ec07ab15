package com.jp.adblock.obfuscated

import android.util.Log
import android.webkit.WebView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers

/**
 * Shows one page of the quick guide in [webView]. The page text and the
 * language table are fetched on the IO dispatcher the first time they are
 * needed and kept on [cache] for later pages.
 */
class QuickGuideLoader(
    private val cache: QuickGuideDialog,
    private val cacheKey: String,
    private val webView: WebView,
    private val config: GuidePage,
    private val settings: GuidePageHolder,
) {
    companion object {
        private const val TAG = "QuickGuide"
    }

    // Label of the phase the load is in, used in the failure message.
    private var step = "start"

    suspend operator fun invoke() {
        step = "load"
        // The fields are read once into locals so every step of this load uses the same
        // references.
        val cache = cache
        val cacheKey = cacheKey
        val webView = webView
        val config = config
        val settings = settings
        try {
            // Page text is stored per key only when the fetch returns non-null, so a null result
            // is fetched again for the next page.
            val js = cache.pageStates[cacheKey] as String?
                ?: (runWithContext(Dispatchers.IO, ConsumerBlock(cache, cacheKey, null, 4)) as String?)
                    ?.also { cache.pageStates[cacheKey] = it }
            val languages = cache.cache
                ?: (runWithContext(Dispatchers.IO, BackgroundTask(cache, null, 6)) as Map<String, RowTimings>?)
                    .also { cache.cache = it }
            // Nothing is shown once the guide has been closed.
            if (cache.finished) return

            // Missing page text renders as an empty page. A null language table throws here and
            // ends in the closing branch below.
            val chrome = QuickGuideDialog.buildPageHtml(
                cache, js ?: "", config, languages!![config.gestureSettings.key] as RowTimings?, settings.playing,
            )

            webView.loadDataWithBaseURL(null, chrome, "text/html", "utf-8", null)
        } catch (e: CancellationException) {
            // Rethrown so a cancelled load never closes the guide.
            throw e
        } catch (e: Exception) {
            // Any other failure closes the quick guide instead of propagating.
            Log.e(TAG, "Quick guide failed in $step; closing it", e)
            DimensUtils.activeQuickGuide?.let { dialog ->
                try {
                    dialog.dismiss(false)
                } catch (closeFailure: Exception) {
                    Log.e(TAG, "Could not close the Quick guide", closeFailure)
                    // Cleared even when dismissing fails, so the failed dialog is no longer held.
                    DimensUtils.activeQuickGuide = null
                }
            }
        }
    }
}
