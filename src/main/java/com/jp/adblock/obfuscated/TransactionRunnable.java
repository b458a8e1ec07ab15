/*
 * Runs a suspending block inside a Room transaction on the transaction executor's thread, then
 * resumes the waiting call with its outcome. runBlocking holds that thread, and the block runs
 * under withContext with a TransactionElement carrying runBlocking's own dispatcher. Nested
 * transactional work can then dispatch back onto the thread that owns the transaction.
 */
package com.jp.adblock.obfuscated;

import androidx.room.RoomDatabase;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs on the database's transaction executor (kind 3): the block runs inside a database
 * transaction, in a coroutine context carrying the TransactionElement, and its result (or
 * failure) resumes the waiting call.
 */
public final class TransactionRunnable implements Runnable {
    public final CancellableContinuation call;
    public final RoomDatabase database;
    public final Function2 block;
    public final int kind;

    public TransactionRunnable(CancellableContinuation call, RoomDatabase database, Function2 block, int kind) {
        this.call = call;
        this.database = database;
        this.block = block;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 3 is handled; any other value throws before the database is touched.
        if (kind != 3) {
            throw new IllegalStateException("TransactionRunnable kind " + kind);
        }
        Object result;
        try {
            result = database.runInTransaction(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (Function2) (scope, continuation) -> {
                        // The interceptor is runBlocking's event loop on this executor thread.
                        ContinuationInterceptor interceptor = (ContinuationInterceptor)
                                ((CoroutineScope) scope).getCoroutineContext().get(ContinuationInterceptor.Key);
                        return BuildersKt.withContext(new TransactionElement(interceptor), block, (Continuation) continuation);
                    }));
        } catch (Throwable t) {
            // Any throwable, from the block or the transaction, resumes the call as a failure;
            // returning keeps it from being resumed twice.
            call.resumeWith(ResultKt.createFailure(t));
            return;
        }
        call.resumeWith(result);
    }
}
