/*
 * Runs one ad-filter load for a load id. The domain list is cut to the memory budget and then
 * loaded. Any error except cancellation is logged and marked failed for that id, and the latch is
 * always released.
 */
package com.jp.adblock.obfuscated

import android.content.Context
import android.util.Log

import com.jp.adblock.AdBlockController

import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

internal suspend fun AdFilterLoader(
    context: Context,
    domains: List<Any>,
    domainLoadId: Int,
    latch: CountDownLatch
) {
    try {
        val list = AdBlockController.withinMemoryBudget(context, domains)
        AdBlockController.load(context, list, domainLoadId)
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        Log.e("AdBlockController", "Failed to load ad filters", t)
        AdBlockController.failed(domainLoadId)
    } finally {
        latch.countDown()
        val reference: AtomicReference<CountDownLatch?> = AdBlockController.waitForLoading
        // Clears the shared reference only while it still holds this latch, so a latch set by a
        // newer load stays in place.
        while (!reference.compareAndSet(latch, null) && reference.get() === latch) {
            // retry until the reference is cleared
        }
    }
}
