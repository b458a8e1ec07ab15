package com.jp.adblock.obfuscated

/** Sets a button's tooltip again from its current content description. */
fun interface TooltipRefresher {
    fun refreshTooltip()
}
