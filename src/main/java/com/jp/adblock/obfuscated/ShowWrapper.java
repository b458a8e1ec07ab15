package com.jp.adblock.obfuscated;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs when a dialog is shown, picked by kind: 27 opens the biometric prompt of the restore-tabs
 * PIN dialog at once, so the user need not press its button first.
 */
public final class ShowWrapper implements Runnable, Function0<Object> {
    public final Object target;
    public final int kind;

    public ShowWrapper(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 27:
                ((BiometricPrompter) target).run();
                return;
            default:
                throw new IllegalStateException("ShowWrapper kind " + kind);
        }
    }

    @Override
    public final Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
