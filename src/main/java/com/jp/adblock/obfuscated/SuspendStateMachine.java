/*
 * Holds the state of a suspending CoroutineRunner.run call across suspension: the text, parts,
 * counters and last result live in fields, not locals. On resume, invokeSuspend stores the result
 * and marks label, then re-enters run with this object as its continuation.
 */
package com.jp.adblock.obfuscated;

public final class SuspendStateMachine extends ContinuationImpl {
    public Resolver resolver;
    public String text;
    public String[] parts;
    public int index;
    public int count;
    public int offset;
    public Object result;
    public int label;
    public final CoroutineRunner runner;

    public SuspendStateMachine(CoroutineRunner runner, ContinuationImpl completion) {
        super(completion);
        this.runner = runner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit keeps the lower bits of label, so the state number survives the
        // re-entry.
        this.label |= Integer.MIN_VALUE;
        return CoroutineRunner.run(this.runner, (Object)null, 0, this);
    }
}
