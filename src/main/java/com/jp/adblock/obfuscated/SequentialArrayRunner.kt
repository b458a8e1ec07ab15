/*
 * Runs a coroutine that walks an array of StepKind values in order. A step with ordinal 0 only
 * advances a position counter. Ordinal 1 awaits StepRunner.runPrimary and ordinal 2 awaits
 * runSecondary, each with the current position and target. Before each awaited call the loop's
 * locals are copied into the saved fields and label is set, so a resumed invokeSuspend restores
 * them and carries on with the next index. invoke builds a fresh instance through create and
 * starts it with Unit.
 */
package com.jp.adblock.obfuscated

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class SequentialArrayRunner(
    @JvmField val steps: Array<StepKind>,
    @JvmField val runner: StepRunner,
    @JvmField val target: ItemCollector,
    completion: Continuation<Any?>?,
) : CoroutineLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * The saved fields are spill slots: written just before each call that may suspend and read
     * back on resume. savedSteps is non-null whenever label is 1 or 2.
     */
    @JvmField var savedSteps: Array<StepKind>? = null
    @JvmField var savedRunner: StepRunner? = null
    @JvmField var savedTarget: ItemCollector? = null
    @JvmField var savedPosition = 0
    @JvmField var savedIndex = 0
    @JvmField var savedCount = 0
    /**
     * 0 means not started, and 1 or 2 record which runner call the coroutine is suspended in. Any
     * other value makes invokeSuspend report an illegal state and return null.
     */
    @JvmField var label = 0

    public override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope;
        return (create(p2 as Continuation<Any?>, scope) as SequentialArrayRunner).invokeSuspend(Unit);
    }

    public override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        return SequentialArrayRunner(steps, runner, target, completion);
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val state = label
        val count: Int
        val currentTarget: ItemCollector?
        val currentRunner: StepRunner?
        val currentSteps: Array<StepKind>
        var index: Int
        var position: Int
        if (state != 0) {
            if (state != 1 && state != 2) {
                Logger2.illegalState("call to 'resume' before 'invoke' with coroutine");
                return null;
            }
            count = savedCount
            val lastIndex = savedIndex
            position = savedPosition
            currentTarget = savedTarget
            currentRunner = savedRunner
            currentSteps = savedSteps!!
            // Rethrows a failure delivered by the awaited call before any further step runs.
            CommonUtils.throwOnFailure(result)
            // The step at savedIndex has already run, so work resumes one past it.
            index = lastIndex + 1
        } else {
            CommonUtils.throwOnFailure(result)
            currentSteps = steps
            count = currentSteps.size
            index = 0
            currentRunner = runner
            currentTarget = target
            position = 0
        }

        // 各ステップの種類に応じて処理を振り分け、中断時は位置を保存する
        while (index < count) {
            val step = currentSteps[index]
            // position advances for every step, ordinal 0 included, so it always equals index. For
            // steps [0, 1, 2], runPrimary gets 1 and runSecondary gets 2.
            val nextPosition = position + 1
            val ordinal = step.ordinal
            if (ordinal != 0) {
                val suspended = COROUTINE_SUSPENDED
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        // Any ordinal past 2 ends the walk with an exception, and the steps after
                        // it are not run.
                        throw NoWhenBranchMatchedException()
                        return null
                    }
                    savedSteps = currentSteps
                    savedRunner = currentRunner
                    savedTarget = currentTarget
                    // The saved position is the one after this step, because the step counts as
                    // finished once its call returns or resumes.
                    savedPosition = nextPosition
                    savedIndex = index
                    savedCount = count
                    label = 2
                    if (StepRunner.runSecondary(currentRunner, currentTarget, position, this) === suspended) {
                        return suspended
                    }
                } else {
                    savedSteps = currentSteps
                    savedRunner = currentRunner
                    savedTarget = currentTarget
                    savedPosition = nextPosition
                    savedIndex = index
                    savedCount = count
                    label = 1
                    if (StepRunner.runPrimary(currentRunner, currentTarget, position, this) === suspended) {
                        return suspended
                    }
                }
                position = nextPosition
            } else {
                position = nextPosition
            }
            index++
        }
        return Unit
    }
}
