package com.jp.adblock.obfuscated

/**
 * Scroll feedback hooks: how far a scroll went (onScrollProgress) and when it hit the start or
 * end of the content (onScrollLimit). ServiceLocator gives them empty bodies (no feedback).
 */
interface ScrollCallback {
    fun onScrollProgress(inputDeviceId: Int, source: Int, axis: Int, deltaInPixels: Int)

    fun onScrollLimit(inputDeviceId: Int, source: Int, axis: Int, isStart: Boolean)
}
