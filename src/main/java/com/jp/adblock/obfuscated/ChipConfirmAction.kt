package com.jp.adblock.obfuscated

/**
 * Runs once the user confirms clearing recent searches in the suggestion list (ChipGroupBinder
 * submit): the entries that were listed when the question was asked leave the shared list, and
 * the suggestion rows are bound again. kind 1 comes from a long press on a recent search.
 */
class ChipConfirmAction(
    @JvmField val binder: ChipGroupBinder,
    @JvmField val entries: List<*>,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        ListFactory.removeAll(entries)
        binder.adapter.notifyDataSetChanged()
    }
}
