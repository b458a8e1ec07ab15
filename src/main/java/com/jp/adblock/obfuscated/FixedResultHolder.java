/*
 * Wraps one ConstantFlags value given at construction; getResult returns it unchanged, while
 * isSuccessful reports false for every instance.
 */
package com.jp.adblock.obfuscated;

public final class FixedResultHolder implements ResultSource {

    public final ConstantFlags result;

    public FixedResultHolder(ConstantFlags result) {
        this.result = result;
    }

    @Override
    public final boolean isSuccessful() {
        return false;
    }

    @Override
    public final ConstantFlags getResult() {
        return result;
    }
}
