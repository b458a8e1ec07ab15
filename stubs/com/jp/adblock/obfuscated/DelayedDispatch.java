// Stand-in for the download library that the decompiled app used (no registry here serves it):
// hands the downloads an engine query found to its ValueConsumer where it is posted (kind 0).
package com.jp.adblock.obfuscated;

public final class DelayedDispatch implements Runnable {
    public final Object callback;
    public final Object value;
    public final int kind;

    public DelayedDispatch(Object callback, Object value, int kind) {
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((ValueConsumer) callback).accept(value);
                return;
            default:
                throw new IllegalStateException("DelayedDispatch kind " + kind);
        }
    }
}
