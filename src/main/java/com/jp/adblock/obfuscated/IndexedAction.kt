package com.jp.adblock.obfuscated

import android.widget.ImageButton

/**
 * Listener of the close confirmation a long press on a button of the browser menu shows (kind
 * 17): its one button closes every tab the controller shows in an overview sheet over the current
 * tab, destroying those tabs, as closing each sheet does.
 */
class IndexedAction(
    @JvmField val kind: Int,
    @JvmField val controller: BrowserMenuController,
    @JvmField val button: ImageButton,
) : PositionListener {
    override fun onPositionChanged(position: Int) {
        // A copy, because each close removes its entry from the map.
        for (close in ArrayList(controller.tabDismissMap.values)) {
            close.run()
        }
    }
}
