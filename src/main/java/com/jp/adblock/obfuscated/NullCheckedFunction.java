package com.jp.adblock.obfuscated;

public final class NullCheckedFunction extends ContinuationImpl
{
    @Override
    public final Object m(Object result)
    {
        CosmeticBridge.E(result);
        return result;
    }

    public NullCheckedFunction(Continuation property, Cache block)
    {
        super(property, block);
    }
}
