package com.jp.adblock.obfuscated

/**
 * Cancellation handler of a page-capture wait (ScrollCapture.awaitFrame in SuspendTask.kt): when
 * the wait is cancelled, the pending task posted on the captured tab is taken off its queue so
 * it no longer resumes anything. kind 0 is the only kind its callers build.
 */
class FrameCancelHandler(
    @JvmField val kind: Int,
    @JvmField val capture: ScrollCapture,
    @JvmField val task: Runnable,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        (capture.child as BrowserTab).removeCallbacks(task)
    }
}
