package com.jp.adblock.obfuscated

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat

/**
 * Hands the insets a view gets (system bars and display cutout, as seen and as stable) to the
 * receivers added to it, each time they change (DispatchHandler kind 22 is the view's listener).
 */
class InsetsDispatcher {
    @JvmField val listeners = ArrayList<InsetsReceiver>()
    @JvmField var systemInsets: Insets = Insets.NONE
    @JvmField var stableInsets: Insets = Insets.NONE

    fun attach(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view, DispatchHandler(22, this))
    }

    /** The receiver gets the current insets at once and then every change. */
    fun add(receiver: InsetsReceiver) {
        listeners.add(receiver)
        receiver.systemInsets = systemInsets
        receiver.stableInsets = stableInsets
        receiver.onInsetsChanged()
    }

    fun remove(receiver: InsetsReceiver) {
        listeners.remove(receiver)
    }
}

/** Told by an InsetsDispatcher when the insets change; they are set before onInsetsChanged. */
abstract class InsetsReceiver {
    @JvmField var systemInsets: Insets = Insets.NONE
    @JvmField var stableInsets: Insets = Insets.NONE

    abstract fun onInsetsChanged()
}
