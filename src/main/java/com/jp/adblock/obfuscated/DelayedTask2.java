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
        // Both kinds end in the same update() call, so kind has no effect here.
        switch (kind) {
            case 0:
                target.update();
                return;
            default:
                target.update();
                return;
        }
    }
}
