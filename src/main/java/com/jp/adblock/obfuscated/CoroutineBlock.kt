/*
 * Runs one of three suspending sequences, chosen by variant, and each follows the same order. It
 * builds a MultiTask from callback and the variant's handler or guard and awaits it through
 * AppTaskHub.awaitTask on taskContext, then reports any Throwable it yields. It then awaits
 * deferred, unwraps its Result, and runs a ResultDelivery on dispatcher through
 * Launcher.withContext. invoke copies the block through create before running it, so every start
 * begins with label 0, and label lets invokeSuspend resume at the step after the one that
 * suspended.
 */
package com.jp.adblock.obfuscated

import androidx.recyclerview.widget.RecyclerView

import java.util.function.Consumer
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * A suspendable block taking a CoroutineScope and a Continuation; variant fixes how callback and
 * arg1 to arg3 are cast everywhere below.
 */
class CoroutineBlock : CoroutineLambda, Function2<Any?, Any?, Any?> {
    // Index of the suspension point to resume from.
    @JvmField
    var label: Int = 0

    /**
     * Only 0 and 1 have their own branches; any other value takes the else branches of create and
     * invokeSuspend, and create copies it as 2.
     */
    @JvmField
    val variant: Int

    /**
     * Dispatcher handed to AppTaskHub.awaitTask for the first step.
     */
    @JvmField
    val taskContext: CoroutineDispatcher

    /**
     * Awaited in the second step; its outcome is cast to Result before delivery.
     */
    @JvmField
    val deferred: Deferred<*>

    /**
     * Dispatcher for the final ResultDelivery step.
     */
    @JvmField
    val dispatcher: CoroutineDispatcher

    /**
     * Passed into MultiTask; create casts it to ConsumerCallback for variant 1 and
     * TabStateConsumer for variant 2.
     */
    @JvmField
    val callback: Consumer<*>

    /**
     * Slot meaning by variant: arg1 is the Completion handler for 0, the first ResultCallback for
     * 1 and the CallbackWrapper for 2.
     */
    @JvmField
    val arg1: Any?

    @JvmField
    val arg2: Any?

    @JvmField
    val arg3: Any?

    constructor(
        context: CoroutineDispatcher,
        deferred: Deferred<*>,
        dispatcher: CoroutineDispatcher,
        callback: Consumer<*>,
        handler: Completion,
        runnable: Runnable,
        consumer: Consumer<*>,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        // This constructor always builds variant 0, storing handler, runnable and consumer in
        // arg1, arg2 and arg3 in that order.
        this.variant = 0
        this.taskContext = context
        this.deferred = deferred
        this.dispatcher = dispatcher
        this.callback = callback
        this.arg1 = handler
        this.arg2 = runnable
        this.arg3 = consumer
    }

    constructor(
        context: CoroutineDispatcher,
        deferred: Deferred<*>,
        dispatcher: CoroutineDispatcher,
        callback: Consumer<*>,
        state: Any?,
        first: Any?,
        consumer: Any?,
        completion: Continuation<Any?>?,
        variant: Int
    ) : super(2, completion) {
        this.variant = variant
        this.taskContext = context
        this.deferred = deferred
        this.dispatcher = dispatcher
        this.callback = callback
        // state goes to arg3 and first to arg1, not in argument order; create passes the guard as
        // state, so each slot keeps its meaning across copies.
        this.arg3 = state
        this.arg1 = first
        this.arg2 = consumer
    }

    /**
     * Every branch does the same thing: it makes a fresh copy through create and runs it from
     * label 0 with Unit, so this instance only serves as a template.
     */
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val scope = receiver as CoroutineScope
        val completion = continuation as Continuation<Any?>
        return when (variant) {
            0 -> (create(completion, scope) as CoroutineBlock).invokeSuspend(Unit)
            1 -> (create(completion, scope) as CoroutineBlock).invokeSuspend(Unit)
            else -> (create(completion, scope) as CoroutineBlock).invokeSuspend(Unit)
        }
    }

    /**
     * The copy gets the same fixed fields and the args re-read from their slots; value, the scope,
     * is not stored.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?>? {
        when (variant) {
            0 -> {
                val handler = arg1 as Completion
                val runnable = arg2 as Runnable
                val consumer = arg3 as Consumer<*>
                return CoroutineBlock(taskContext, deferred, dispatcher, callback, handler, runnable, consumer, completion)
            }
            1 -> {
                // These casts run while copying, so an object of the wrong type in a slot fails
                // here, before any step starts.
                val consumer = callback as ConsumerCallback
                val state = arg3 as CancelGuard
                val first = arg1 as ResultCallback
                val second = arg2 as ResultCallback
                return CoroutineBlock(taskContext, deferred, dispatcher, consumer, state, first, second, completion, 1)
            }
            else -> {
                val consumer = callback as TabStateConsumer
                val guard = arg3 as CancelGuard
                val bridge = arg1 as CallbackWrapper
                val listener = arg2 as Consumer<*>
                return CoroutineBlock(taskContext, deferred, dispatcher, consumer, guard, bridge, listener, completion, 2)
            }
        }
    }

    /**
     * For example, from label 0 the task suspends with label 1, the resume delivers its outcome,
     * and deferred suspends with label 2. Its resume falls through to delivery with label 3, and a
     * resume there returns Unit.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (variant) {
            0 -> {
                val handler = arg1 as Completion
                var r: Any? = result
                when (label) {
                    0 -> {
                        DensityUtils.throwOnFailure(result)
                        val hubState = AppTaskHub.defaultValue
                        val task = MultiTask(0, callback, handler)
                        // label is set before the call, so if the call suspends, the resume enters
                        // branch 1 with the task's outcome as result.
                        label = 1
                        val taskResult = AppTaskHub.awaitTask(taskContext, task, this)
                        if (taskResult == coroutineSuspended) return coroutineSuspended
                        // A non-null Throwable from the task goes to handler.onError, and the
                        // sequence still goes on to await deferred.
                        val e = taskResult as Throwable?
                        if (e != null) handler.onError(e)
                        label = 2
                        r = deferred.await(this)
                        if (r == coroutineSuspended) return coroutineSuspended
                    }
                    1 -> {
                        DensityUtils.throwOnFailure(result)
                        // Same handling as branch 0, reached when the task suspended instead of
                        // returning at once.
                        val e = result as Throwable?
                        if (e != null) handler.onError(e)
                        label = 2
                        r = deferred.await(this)
                        if (r == coroutineSuspended) return coroutineSuspended
                    }
                    // Resumed after deferred suspended; result is its outcome and drops through to
                    // unwrapping below.
                    2 -> DensityUtils.throwOnFailure(result)
                    // Resumed after the delivery step suspended, so only completion is left.
                    3 -> {
                        DensityUtils.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        // label only ever takes 0 to 3, so this covers any other state.
                        CollectionFactory.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A failed Result becomes CosmeticBridge.wrapFailure of its exception; a success
                // yields its value, which may be null.
                val value = (r as Result<*>).let { res -> res.exceptionOrNull()?.let { CosmeticBridge.wrapFailure(it) } ?: res.getOrNull() }
                val block = ResultDelivery(value, arg2 as Runnable, arg3 as Consumer<*>, null, 0)
                // With label 3 set first, a suspended withContext resumes in branch 3; otherwise
                // the block completes with Unit now.
                label = 3
                if (Launcher.withContext(dispatcher, block, this) != coroutineSuspended) return Unit
                return coroutineSuspended
            }
            1 -> {
                val state = arg3 as CancelGuard
                var r: Any? = result
                when (label) {
                    0 -> {
                        DensityUtils.throwOnFailure(result)
                        val hubState = AppTaskHub.defaultValue
                        val consumer = callback as ConsumerCallback
                        val task = MultiTask(1, consumer, state)
                        label = 1
                        val taskResult = AppTaskHub.awaitTask(taskContext, task, this)
                        if (taskResult == coroutineSuspended) return coroutineSuspended
                        // Only the error that flips handled from false to true completes the
                        // guard's deferred exceptionally, so that deferred fails at most once.
                        val e = taskResult as Throwable?
                        if (e != null && state.handled.compareAndSet(false, true)) {
                            val target = state.deferred
                            target.completeExceptionally(e)
                        }
                        label = 2
                        r = deferred.await(this)
                        if (r == coroutineSuspended) return coroutineSuspended
                    }
                    1 -> {
                        DensityUtils.throwOnFailure(result)
                        val e = result as Throwable?
                        if (e != null && state.handled.compareAndSet(false, true)) {
                            val target = state.deferred
                            target.completeExceptionally(e)
                        }
                        label = 2
                        r = deferred.await(this)
                        if (r == coroutineSuspended) return coroutineSuspended
                    }
                    2 -> DensityUtils.throwOnFailure(result)
                    3 -> {
                        DensityUtils.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        CollectionFactory.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val value = (r as Result<*>).let { res -> res.exceptionOrNull()?.let { CosmeticBridge.wrapFailure(it) } ?: res.getOrNull() }
                // Variant 1 delivers the value to the two ResultCallbacks held in arg1 and arg2.
                val block = ResultDelivery(value, arg1 as ResultCallback, arg2 as ResultCallback, null, 1)
                label = 3
                if (Launcher.withContext(dispatcher, block, this) != coroutineSuspended) return Unit
                return coroutineSuspended
            }
            else -> {
                // Variant 2 repeats variant 1's steps with a TabStateConsumer task and a different
                // pair of receivers.
                val guard = arg3 as CancelGuard
                var r: Any? = result
                when (label) {
                    0 -> {
                        DensityUtils.throwOnFailure(result)
                        val hubState = AppTaskHub.defaultValue
                        val consumer = callback as TabStateConsumer
                        val task = MultiTask(2, consumer, guard)
                        label = 1
                        val taskResult = AppTaskHub.awaitTask(taskContext, task, this)
                        if (taskResult == coroutineSuspended) return coroutineSuspended
                        // Same guard rule as variant 1: only the first error to flip handled fails
                        // guard.deferred.
                        val e = taskResult as Throwable?
                        if (e != null && guard.handled.compareAndSet(false, true)) {
                            val target = guard.deferred
                            target.completeExceptionally(e)
                        }
                        label = 2
                        r = deferred.await(this)
                        if (r == coroutineSuspended) return coroutineSuspended
                    }
                    1 -> {
                        DensityUtils.throwOnFailure(result)
                        val e = result as Throwable?
                        if (e != null && guard.handled.compareAndSet(false, true)) {
                            val target = guard.deferred
                            target.completeExceptionally(e)
                        }
                        label = 2
                        r = deferred.await(this)
                        if (r == coroutineSuspended) return coroutineSuspended
                    }
                    2 -> DensityUtils.throwOnFailure(result)
                    3 -> {
                        DensityUtils.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        CollectionFactory.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val value = (r as Result<*>).let { res -> res.exceptionOrNull()?.let { CosmeticBridge.wrapFailure(it) } ?: res.getOrNull() }
                // Delivery goes to the CallbackWrapper in arg1 and the Consumer in arg2.
                val block = ResultDelivery(value, arg1 as CallbackWrapper, arg2 as Consumer<*>, null, 2)
                label = 3
                if (Launcher.withContext(dispatcher, block, this) != coroutineSuspended) return Unit
                return coroutineSuspended
            }
        }
    }
}
