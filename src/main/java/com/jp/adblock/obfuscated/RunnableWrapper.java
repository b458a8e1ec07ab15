package com.jp.adblock.obfuscated;

/** Posts a main-screen update as a Runnable, picked by kind: 24 runs a home collapse update. */
public final class RunnableWrapper implements Runnable {
    public final Object target;
    public final int kind;

    public RunnableWrapper(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 24:
                ((HomeCollapseUpdater) target).update();
                return;
            default:
                throw new IllegalStateException("RunnableWrapper kind " + kind);
        }
    }
}
