package com.jp.adblock.obfuscated;

public final class DelayedTask2 implements Runnable {
    public final int kind;
    public final TabListController target;

    public DelayedTask2(TabListController target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        TabListController target = this.target;
        // Both kinds end in the same updateLayoutSize() call, so kind has no effect here.
        switch (kind) {
            case 0:
                target.updateLayoutSize();
                return;
            default:
                target.updateLayoutSize();
                return;
        }
    }
}
