package com.jp.adblock.obfuscated;

/**
 * Posted layout steps, picked by kind. Kind 0 runs once the settings search first shows its
 * results: the screen is scrolled back to the top so the list starts in view.
 */
public final class LayoutRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public LayoutRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((ClearableField) target).anchorView.scrollTo(0, 0);
                return;
            default:
                throw new IllegalStateException("LayoutRunnable kind " + kind);
        }
    }
}
