/*
 * Continuation step whose m hands the incoming result to CosmeticBridge.E and then returns that
 * same object unchanged.
 */
package com.jp.adblock.obfuscated;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class NullCheckedFunction extends ContinuationImpl
{
    @Override
    public final Object m(Object result)
    {
        CosmeticBridge.E(result);
        return result;
    }

    public NullCheckedFunction(Continuation property, CoroutineContext block)
    {
        super(property, block);
    }
}
