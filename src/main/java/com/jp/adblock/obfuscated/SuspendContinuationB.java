/*
 * Continuation frame for StateLoader.load. m stores the resumed result and sets only the top bit
 * of resultFlags. It then calls load again with false and this frame, so load continues from the
 * values saved here.
 */
package com.jp.adblock.obfuscated;

public final class SuspendContinuationB extends ContinuationImpl {

    public boolean flag;
    public LoadResult value;
    public Object result;
    public int resultFlags;
    public final StateLoader owner;

    public SuspendContinuationB(StateLoader owner, ContinuationImpl parent) {
        super(parent);
        this.owner = owner;
    }

    @Override
    public final Object m(Object result) {
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return owner.load(false, this);
    }
}
