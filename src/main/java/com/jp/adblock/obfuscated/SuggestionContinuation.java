package com.jp.adblock.obfuscated;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The state of MultiHelper.fetchSuggestions while it waits for the provider's list: label 1 means
 * the fetch was started, and result holds what it resumed with.
 */
public final class SuggestionContinuation extends ContinuationImpl {
    public final MultiHelper owner;
    public Object result;
    public int label;

    public SuggestionContinuation(MultiHelper owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit tells fetchSuggestions that this continuation resumes it; the query is
        // not read again after the fetch started.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchSuggestions(null, this);
    }
}
