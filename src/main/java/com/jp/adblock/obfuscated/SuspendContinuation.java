/*
 * Continuation frame for TranslationFetcher.fetch, with fields that hold the suspended call's
 * locals. m stores the resumed result and sets the top bit of resultFlags without touching the
 * other bits. It then re-enters fetch with null arguments and this frame.
 */
package com.jp.adblock.obfuscated;

public final class SuspendContinuation extends ContinuationImpl {
    public SearchEngine2 engine;
    public String source;
    public String target;
    public Object result;
    public int resultFlags;
    public final TranslationFetcher owner;

    public SuspendContinuation(TranslationFetcher owner, ContinuationImpl parent) {
        super(parent);
        this.owner = owner;
    }

    @Override
    public final Object m(Object result) {
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return owner.fetch(null, null, null, this);
    }
}
