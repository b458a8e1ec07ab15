package com.jp.adblock.obfuscated

/** Work run as one critical section of the event store (a guard runs it and hands back its result). */
fun interface TransactionBlock {
    fun execute(): Any?
}
