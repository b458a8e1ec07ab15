/*
 * Adds nothing to BaseWrapper beyond a public constructor taking a WrappedTarget.
 */
package com.jp.adblock.obfuscated;

public final class ExecutionWrapper extends BaseWrapper {
    public ExecutionWrapper(WrappedTarget target) {
        super(target);
    }
}
