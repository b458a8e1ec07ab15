package com.jp.adblock.obfuscated

/** A view part that shows again what it holds when the position it follows changes. */
interface Holder2Ft3 {
    fun refresh()
}
