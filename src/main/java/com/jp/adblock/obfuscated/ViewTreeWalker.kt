/*
 * Runs as a sequence-builder step that produces root first and then, if root is a ViewGroup,
 * defers to a ViewTreeIterator over its children. The first call yields root and suspends with
 * label 1. The second call hands the iterator to the yielder with label 2, and the third call
 * simply finishes. invoke makes a fresh instance through create, which stores the yielder in
 * scope.
 */
package com.jp.adblock.obfuscated

import android.view.View
import android.view.ViewGroup
import androidx.core.view.iterator
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ViewTreeWalker(@JvmField val root: View, completion: Continuation<Any?>?) : CoroutineLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField var label = 0
    /**
     * scope holds the SequenceYielder between resumptions and is cleared once the iterator has
     * been handed over.
     */
    @JvmField var scope: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val pk = p1 as SequenceYielder
        return (create(p2 as Continuation<Any?>, pk) as ViewTreeWalker).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val pk = ViewTreeWalker(root, completion)
        pk.scope = value
        return pk
    }

    override fun invokeSuspend(result: Any?): Any? {
        val state = label
        val root = this.root
        val suspended = COROUTINE_SUSPENDED

        if (state != 0) {
            val unit = Unit
            if (state != 1) {
                if (state == 2) {
                    CommonUtils.throwOnFailure(result)
                    return unit
                }
                Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            val yielder = this.scope as SequenceYielder
            CommonUtils.throwOnFailure(result)
            if (root is ViewGroup) {
                this.scope = null
                label = 2
                // 子ビューを順にたどるイテレーターへ委譲する
                val treeIterator = ViewTreeIterator(root.iterator())
                val next: Any
                // A ViewGroup with no children completes at once without suspending.
                if (!treeIterator.current.hasNext()) {
                    next = unit
                } else {
                    // The yielder is told to drain this iterator and then resume this coroutine,
                    // which finishes in state 2.
                    yielder.nextIterator = treeIterator
                    yielder.state = 2
                    yielder.nextStep = this
                    next = suspended
                }
                if (next === suspended) {
                    return suspended
                }
            }
            return unit
        }

        CommonUtils.throwOnFailure(result)
        val yielder = this.scope as SequenceYielder
        this.scope = yielder
        label = 1
        yielder.yieldValue(root, this)
        return suspended
    }
}
