/*
 * Reruns the activity's lifecycle task, chosen by variant, whenever the activity is at least
 * CREATED.
 */
package com.jp.adblock.obfuscated

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.oh.bro.activity.MainActivity

class ActivityLifecycleCoroutine(
    private val activity: MainActivity,
    private val variant: Variant
) {
    suspend fun runCoroutines() {
        // Suspends until the activity is destroyed; PRIMARY passes 0, SECONDARY 1.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) { activity.runLifecycleTask(variant.ordinal) }
    }

    enum class Variant {
        PRIMARY, SECONDARY
    }
}
