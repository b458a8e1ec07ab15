package com.jp.adblock.obfuscated

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * The iterator a sequence-building block (such as ViewTreeWalker) yields into. The block runs up
 * to its next yield each time a value is asked for: yieldValue hands over one value, or the block
 * sets nextIterator, state 2 and nextStep to hand over every value of an iterator before it is
 * resumed. The block's completion is this iterator, which then has no more values.
 */
class SequenceYielder : Iterator<Any?>, Continuation<Any?> {
    /** 0 not ready, 1 many not ready, 2 many ready (from nextIterator), 3 one ready, 4 done, 5 failed. */
    @JvmField var state = STATE_NOT_READY
    @JvmField var nextValue: Any? = null
    @JvmField var nextIterator: Iterator<*>? = null
    @JvmField var nextStep: Continuation<Any?>? = null

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun hasNext(): Boolean {
        while (true) {
            when (state) {
                STATE_NOT_READY -> {}
                STATE_MANY_NOT_READY -> {
                    if (nextIterator!!.hasNext()) {
                        state = STATE_MANY_READY
                        return true
                    } else {
                        nextIterator = null
                    }
                }
                STATE_DONE -> return false
                STATE_READY, STATE_MANY_READY -> return true
                else -> throw IllegalStateException("Unexpected state of the iterator: $state")
            }
            state = STATE_FAILED
            val step = nextStep!!
            nextStep = null
            step.resumeWith(Result.success(Unit))
        }
    }

    override fun next(): Any? {
        when (state) {
            STATE_NOT_READY, STATE_MANY_NOT_READY -> {
                if (!hasNext()) throw NoSuchElementException()
                return next()
            }
            STATE_MANY_READY -> {
                state = STATE_MANY_NOT_READY
                return nextIterator!!.next()
            }
            STATE_READY -> {
                state = STATE_NOT_READY
                val result = nextValue
                nextValue = null
                return result
            }
            STATE_DONE -> throw NoSuchElementException()
            else -> throw IllegalStateException("Unexpected state of the iterator: $state")
        }
    }

    /** Hands value to the iterator's reader; the block goes on when the next value is asked for. */
    fun yieldValue(value: Any?, continuation: Continuation<Any?>): Any {
        nextValue = value
        state = STATE_READY
        nextStep = continuation
        return COROUTINE_SUSPENDED
    }

    override fun resumeWith(result: Result<Any?>) {
        result.getOrThrow()
        state = STATE_DONE
    }

    companion object {
        const val STATE_NOT_READY = 0
        const val STATE_MANY_NOT_READY = 1
        const val STATE_MANY_READY = 2
        const val STATE_READY = 3
        const val STATE_DONE = 4
        const val STATE_FAILED = 5
    }
}
