package com.jp.adblock.obfuscated;

/**
 * Posted view jobs, picked by kind. Kind 2 fits a tab thumbnail once its view has a size; kind 10
 * reports a zoom view as settled once touch, fling and animation are over.
 */
public final class ClearSelectionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ClearSelectionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((FaviconLoader) target).start();
                return;
            case 10:
                ((ZoomScrollView) target).settleIfIdle();
                return;
            default:
                throw new IllegalStateException("ClearSelectionRunnable kind " + kind);
        }
    }
}
