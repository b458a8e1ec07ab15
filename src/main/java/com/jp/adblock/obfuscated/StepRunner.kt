package com.jp.adblock.obfuscated

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** What a step of a SequentialArrayRunner does: 0 only moves on, 1 and 2 run an action there. */
enum class StepKind {
    SKIP, PRIMARY, SECONDARY
}

/** The target whose positions a SequentialArrayRunner walks. */
interface ItemCollector

/**
 * The two suspending actions a SequentialArrayRunner runs on its target at a position. The static
 * forms are called from its state machine with that machine as continuation: they return the
 * action's result, or COROUTINE_SUSPENDED when the machine is resumed later.
 */
interface StepRunner {
    suspend fun runPrimary(target: ItemCollector?, position: Int)

    suspend fun runSecondary(target: ItemCollector?, position: Int)

    companion object {
        @JvmStatic
        fun runPrimary(runner: StepRunner?, target: ItemCollector?, position: Int, continuation: Continuation<Any?>): Any? =
            (suspend { runner!!.runPrimary(target, position) }).startCoroutineUninterceptedOrReturn(continuation)

        @JvmStatic
        fun runSecondary(runner: StepRunner?, target: ItemCollector?, position: Int, continuation: Continuation<Any?>): Any? =
            (suspend { runner!!.runSecondary(target, position) }).startCoroutineUninterceptedOrReturn(continuation)
    }
}
